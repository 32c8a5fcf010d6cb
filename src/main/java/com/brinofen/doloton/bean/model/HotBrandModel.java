/*
 * A second section type for the same brand list, shaped like CurrentBrandModel but with
 * getItemType fixed at 1 so the adapter can give it its own layout.
 */
package com.brinofen.doloton.bean.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;

import java.util.List;

/**
 * The hot brands section of the brand page: view type 1.
 */
public class HotBrandModel extends BaseModel implements MultiItemEntity {

    @SerializedName("name")
    private String name;

    /**
     * Null until set or read from JSON; nothing here replaces null with an empty list.
     */
    @SerializedName("brandList")
    private List<AllBrandResp> brandList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AllBrandResp> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<AllBrandResp> brandList) {
        this.brandList = brandList;
    }

    /**
     * A fixed 1, kept different from CurrentBrandModel's 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
