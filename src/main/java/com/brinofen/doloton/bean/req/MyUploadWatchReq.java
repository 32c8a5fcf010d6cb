/*
 * Query body that adds four filter fields, createUsrMblNo, brandId, modelNo and status, to
 * whatever BaseListReq carries, each under the JSON key of the same spelling.
 */
package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: MyUploadWatchReq
 */
public class MyUploadWatchReq extends BaseListReq {

    @SerializedName("createUsrMblNo")
    private String createUsrMblNo;

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("modelNo")
    private String modelNo;

    /**
     * status is a primitive int, so a request that never calls setStatus still sends 0 rather than
     * leaving the key out.
     */
    @SerializedName("status")
    private int status;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCreateUsrMblNo() {
        return createUsrMblNo;
    }

    public void setCreateUsrMblNo(String createUsrMblNo) {
        this.createUsrMblNo = createUsrMblNo;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
