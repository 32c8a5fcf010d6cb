/*
 * Carries one watch record's corrected data as a Gson-mapped request body: top-level identity,
 * brand, model and price strings, two lists of WatchParams (params and prices) and a list of
 * ImageInfo. Callers fill it through the setters and then serialize it. Each object only stores
 * what it is given, with no validation and no derived values. The uploadNo key appears at three
 * levels, on the request, on each parameter entry and on each image. Nothing here keeps those
 * values equal, so a caller building the body must set each one.
 */
package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * @Package: com.brinofen.doloton.bean.req
 * @ClassName: CommitWatchAdjustmentReq
 */
public class CommitWatchAdjustmentReq extends BaseModel {

    @SerializedName("uploadNo")
    private String uploadNo;

    @SerializedName("attrId")
    private String attrId;

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("modelNo")
    private String modelNo;

    @SerializedName("name")
    private String name;

    /**
     * params and prices share the WatchParams shape, so both lists carry the same five keys per
     * entry; which list an entry is placed in is the only thing telling the two apart here.
     */
    @SerializedName("params")
    private List<WatchParams> params;

    /**
     * price and marketPrice travel as strings, so no number formatting or rounding happens in this
     * class; whatever text the caller sets is sent unchanged.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("marketPrice")
    private String marketPrice;

    @SerializedName("prices")
    private List<WatchParams> prices;

    /**
     * labels is one string, not a list, so several labels have to be joined into one string before
     * setLabels.
     */
    @SerializedName("labels")
    private String labels;

    @SerializedName("images")
    private List<ImageInfo> images;

    @SerializedName("details")
    private String details;

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so edits through the returned reference change this request;
     * the same holds for getPrices and getImages, and the list setters keep the caller's list
     * rather than a copy.
     */
    public List<WatchParams> getParams() {
        return params;
    }

    public void setParams(List<WatchParams> params) {
        this.params = params;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public List<WatchParams> getPrices() {
        return prices;
    }

    public void setPrices(List<WatchParams> prices) {
        this.prices = prices;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * WatchParams is a non-static inner class, so Java code must create it through an enclosing
     * instance, as req.new WatchParams(), and each entry keeps a hidden reference to that request.
     */
    public class WatchParams implements Serializable{
        /**
         * paramsValuesId is a primitive int, so it can't be null: an entry whose value was never
         * set carries 0.
         */
        @SerializedName("paramsValuesId")
        private int paramsValuesId;

        @SerializedName("correctNo")
        private String correctNo;

        @SerializedName("text")
        private String text;

        @SerializedName("orginId")
        private String orginId;

        @SerializedName("uploadNo")
        private String uploadNo;

        public String getCorrectNo() {
            return correctNo;
        }

        public void setCorrectNo(String correctNo) {
            this.correctNo = correctNo;
        }

        public int getParamsValuesId() {
            return paramsValuesId;
        }

        public void setParamsValuesId(int paramsValuesId) {
            this.paramsValuesId = paramsValuesId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getOrginId() {
            return orginId;
        }

        public void setOrginId(String orginId) {
            this.orginId = orginId;
        }

        public String getUploadNo() {
            return uploadNo;
        }

        public void setUploadNo(String uploadNo) {
            this.uploadNo = uploadNo;
        }
    }

    /**
     * ImageInfo is also a non-static inner class and is built the same way as WatchParams; all
     * five of its fields, point included, are strings that stay null until set.
     */
    public class ImageInfo implements Serializable {
        @SerializedName("url")
        private String url;

        @SerializedName("imageGroup")
        private String imageGroup;

        @SerializedName("point")
        private String point;

        @SerializedName("orginImageId")
        private String orginImageId;

        @SerializedName("uploadNo")
        private String uploadNo;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageGroup() {
            return imageGroup;
        }

        public void setImageGroup(String imageGroup) {
            this.imageGroup = imageGroup;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getOrginImageId() {
            return orginImageId;
        }

        public void setOrginImageId(String orginImageId) {
            this.orginImageId = orginImageId;
        }

        public String getUploadNo() {
            return uploadNo;
        }

        public void setUploadNo(String uploadNo) {
            this.uploadNo = uploadNo;
        }
    }
}
