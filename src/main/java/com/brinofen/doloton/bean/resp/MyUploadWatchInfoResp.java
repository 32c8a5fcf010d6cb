/*
 * Maps one page of the user's uploaded watches. The paging fields come from BaseListResp, and the
 * items come from the "list" array as ListBean objects with plain getters and setters.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * One page of the user's uploads in one review status.
 */
public class MyUploadWatchInfoResp extends BaseListResp {

    /**
     * Null, not empty, when the page has no "list" key.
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
     * One uploaded watch. uploadNo identifies it, and every field stays the string the server
     * sent.
     */
    public static class ListBean extends BaseModel {

        @SerializedName("uploadNo")
        private String uploadNo;

        @SerializedName("name")
        private String name;

        @SerializedName("modelNo")
        private String modelNo;

        /**
         * Used as given. No base URL is joined to it here.
         */
        @SerializedName("imageUrl")
        private String imageUrl;

        /**
         * Kept as sent; nothing here parses or formats the time.
         */
        @SerializedName("createTime")
        private String createTime;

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

        public String getModelNo() {
            return modelNo;
        }

        public void setModelNo(String modelNo) {
            this.modelNo = modelNo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
