package com.brinofen.doloton.bean.req.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Every image of an upload, replacing what the draft held before.
 */
public class UploadImagesReq extends BaseModel {

    @SerializedName("uploadNo")
    private String uploadNo;

    @SerializedName("urlList")
    private List<ImageUrl> urlList;

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
    }

    public List<ImageUrl> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<ImageUrl> urlList) {
        this.urlList = urlList;
    }

    /**
     * Non-static, so it is created through a request, as req.new ImageUrl(). imageGroup is the
     * group number as text; rank is the position in urlList.
     */
    public class ImageUrl implements Serializable {

        @SerializedName("imageGroup")
        private String imageGroup;

        @SerializedName("url")
        private String url;

        @SerializedName("rank")
        private int rank;

        public String getImageGroup() {
            return imageGroup;
        }

        public void setImageGroup(String imageGroup) {
            this.imageGroup = imageGroup;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
