/*
 * Request body carrying one value, the uploadNo string, under the JSON key uploadNo; it does no
 * checks, so an unset value stays null.
 */
package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * @ClassName: GetWatchDetailReq
 */
public class GetWatchDetailReq extends BaseModel {

    @SerializedName("uploadNo")
    private String uploadNo;

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
    }
}
