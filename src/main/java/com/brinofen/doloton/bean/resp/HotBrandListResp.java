/*
 * Brand list response whose entries are BrandItemResp objects under the key list; anything else in
 * the response comes from BaseListResp.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Package: com.brinofen.doloton.bean.resp
 * @ClassName: HotBrandListResp
 */
public class HotBrandListResp extends BaseListResp {

    @SerializedName("list")
    private List<BrandItemResp> list;

    public List<BrandItemResp> getList() {
        return list;
    }

    public void setList(List<BrandItemResp> list) {
        this.list = list;
    }

}
