/*
 * Response whose list key holds WatchInfoItem entries; everything else is inherited from
 * BaseListResp, and an absent list stays null, so callers must check before iterating.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.model.WatchInfoItem;

import java.util.List;

/**
 * @Package: com.brinofen.doloton.bean.resp
 * @ClassName: HotWatchListResp
 */
public class HotWatchListResp extends BaseListResp {

    @SerializedName("list")
    private List<WatchInfoItem> list;

    public List<WatchInfoItem> getList() {
        return list;
    }

    public void setList(List<WatchInfoItem> list) {
        this.list = list;
    }
}
