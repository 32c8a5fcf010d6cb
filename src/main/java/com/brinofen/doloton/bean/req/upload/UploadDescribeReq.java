/*
 * Request body that pairs an uploadNo with a details string under keys of the same names; both are
 * stored exactly as set, with no trimming or length check here.
 */
package com.brinofen.doloton.bean.req.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * @ClassName: UploadDescribeReq
 */
public class UploadDescribeReq extends BaseModel {

    @SerializedName("uploadNo")
    private String uploadNo;
    @SerializedName("details")
    private String details;

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
