package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.model.WatchInfoItem;

import java.util.List;

/**
 * One page of a word search: the watches are under "content", not "list".
 */
public class WatchInfoPageResp extends BaseListResp {

    @SerializedName("content")
    private List<WatchInfoItem> content;

    public List<WatchInfoItem> getContent() {
        return content;
    }

    public void setContent(List<WatchInfoItem> content) {
        this.content = content;
    }
}
