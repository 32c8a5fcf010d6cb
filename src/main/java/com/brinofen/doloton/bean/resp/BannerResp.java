/*
 * Banner list as Gson reads it, with one nested entry type per banner that holds only the image
 * location.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * The home banners, in display order.
 */
public class BannerResp extends BaseModel {

    /**
     * Null when the key is absent; the order of the entries follows the JSON array.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so Gson can build entries without an outer BannerResp instance.
     */
    public static class ListBean extends BaseModel {

        /**
         * The banner image.
         */
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
