/*
 * Request body pairing a modelNo with an uploadNo, each sent under the JSON key of the same
 * spelling; the class only stores them, with no checks, so unset values stay null.
 */
package com.brinofen.doloton.bean.req.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * @ClassName: IsModelNoRepeatReq
 */
public class IsModelNoRepeatReq extends BaseModel {

    @SerializedName("modelNo")
    private String modelNo;

    @SerializedName("uploadNo")
    private String uploadNo;

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
    }
}
