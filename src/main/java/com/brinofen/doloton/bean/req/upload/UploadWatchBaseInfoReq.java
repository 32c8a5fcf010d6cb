/*
 * Carries the base facts that open a new upload: brand and series ids, model number and name, all
 * strings. The upload number in the answer is what the later image, specification and price
 * requests send as uploadNo.
 */
package com.brinofen.doloton.bean.req.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * First step of an upload. The answer's body is the upload number of the draft.
 */
public class UploadWatchBaseInfoReq extends BaseModel {

    /**
     * A brand id from the brand lists, as a string.
     */
    @SerializedName("brandId")
    private String brandId;

    /**
     * The series id, the same attrId that GetWatchParamsReq uses to fetch that series' parameters.
     */
    @SerializedName("attrId")
    private String attrId;

    @SerializedName("modelNo")
    private String modelNo;

    @SerializedName("name")
    private String name;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
