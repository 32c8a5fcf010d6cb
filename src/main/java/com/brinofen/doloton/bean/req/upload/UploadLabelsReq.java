/*
 * Request body that pairs an uploadNo with a single labels string; as in CommitWatchAdjustmentReq,
 * labels is one string, so several labels must be joined before setLabels.
 */
package com.brinofen.doloton.bean.req.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * @ClassName: UploadLabelsReq
 */
public class UploadLabelsReq extends BaseModel {

    @SerializedName("uploadNo")
    private String uploadNo;
    @SerializedName("labels")
    private String labels;

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
    }
}
