/*
 * Request body that lists the brands whose series are wanted, as ids in string form.
 */
package com.brinofen.doloton.bean.req.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * The series of every brand in brandIdList.
 */
public class GetSeriesByBrandIdReq extends BaseModel {

    /**
     * Several brands can be asked for in one call; the order of the ids is kept as given.
     */
    @SerializedName("brandIdList")
    private List<String> brandIdList;

    public List<String> getBrandIdList() {
        return brandIdList;
    }

    public void setBrandIdList(List<String> brandIdList) {
        this.brandIdList = brandIdList;
    }
}
