package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * Paging for list requests. Each caller decides whether pages count from 0 or from 1.
 */
public class BaseListReq extends BaseModel {

    @SerializedName("pageNum")
    private int pageNum;

    @SerializedName("pageSize")
    private int pageSize;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
