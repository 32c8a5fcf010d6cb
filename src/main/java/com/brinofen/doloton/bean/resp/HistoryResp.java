package com.brinofen.doloton.bean.resp;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * One day of browsing history: view type 0, expandable into its watches. The screens add the
 * watches as sub-items themselves.
 */
public class HistoryResp extends AbstractExpandableItem<HistoryResp.WatchListBean> implements MultiItemEntity {

    /**
     * Edit mode and selection, set by the screens; not part of the JSON.
     */
    public transient boolean isEdting;

    public transient boolean isChecked;

    /**
     * The day, yyyyMMdd.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("watchList")
    private List<WatchListBean> watchList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<WatchListBean> getWatchList() {
        return watchList;
    }

    public void setWatchList(List<WatchListBean> watchList) {
        this.watchList = watchList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * One watch viewed that day: view type 1.
     */
    public static class WatchListBean extends BaseModel implements MultiItemEntity {

        /**
         * Edit mode and selection, set by the screens; not part of the JSON.
         */
        public transient boolean isEdting;

        public transient boolean isChecked;

        @SerializedName("uploadNo")
        private String uploadNo;

        @SerializedName("name")
        private String name;

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("price")
        private String price;

        /**
         * The day it was viewed; the screens copy it from the group before a delete.
         */
        @SerializedName("date")
        private String date;

        public String getUploadNo() {
            return uploadNo;
        }

        public void setUploadNo(String uploadNo) {
            this.uploadNo = uploadNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
