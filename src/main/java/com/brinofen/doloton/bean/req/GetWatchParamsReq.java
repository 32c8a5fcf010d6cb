package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of one series (attrId), paged through BaseListReq.
 */
public class GetWatchParamsReq extends BaseListReq {

    @SerializedName("attrId")
    private String attrId;

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }
}
