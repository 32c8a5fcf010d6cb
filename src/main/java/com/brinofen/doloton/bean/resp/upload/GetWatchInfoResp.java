/*
 * Holds one watch's form data as Gson reads it: ids, names and prices as strings, a label string,
 * HTML details, a list of images and two lists of parameters. The specification list and the price
 * list share the Param type, which carries two integer ids and two strings. Each getter and setter
 * reads or writes a single field with no checks. Absent keys leave strings and lists null and
 * numbers at 0.
 */
package com.brinofen.doloton.bean.resp.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * What is already known of the watch being uploaded or corrected. For a correction it is read
 * from a GetWatchDetailResp's JSON, so the two share these keys.
 */
public class GetWatchInfoResp extends BaseModel {

    /**
     * Null when the JSON has no "uploadNo".
     */
    @SerializedName("uploadNo")
    private String uploadNo;

    @SerializedName("brandId")
    private String brandId;

    /**
     * The series id.
     */
    @SerializedName("attrId")
    private String attrId;

    @SerializedName("name")
    private String name;

    @SerializedName("modelNo")
    private String modelNo;

    /**
     * Both prices stay strings, so no parsing or rounding happens here.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("marketPrice")
    private String marketPrice;

    /**
     * Comma-separated.
     */
    @SerializedName("labels")
    private String labels;

    /**
     * HTML text.
     */
    @SerializedName("details")
    private String details;

    /**
     * Null rather than empty when absent. Each ImageInfo ties a url and an imageId to its group
     * number.
     */
    @SerializedName("urlList")
    private List<ImageInfo> urlList;

    /**
     * Specifications: name is the chosen value's name.
     */
    @SerializedName("paramList")
    private List<Param> paramList;

    /**
     * Price parameters: text is the entered price text.
     */
    @SerializedName("priceParamList")
    private List<Param> priceParamList;

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
    }

    /**
     * String ids such as brandId and attrId are not converted, and an absent key leaves them null.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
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

    /**
     * Returns the joined string. For labels "a,b", a caller splits on commas to get two labels.
     */
    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * Returned as stored. No markup is stripped or escaped here.
     */
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<ImageInfo> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<ImageInfo> urlList) {
        this.urlList = urlList;
    }

    public List<Param> getParamList() {
        return paramList;
    }

    /**
     * Stores the list reference as given, so later changes made through the caller's list show up
     * here.
     */
    public void setParamList(List<Param> paramList) {
        this.paramList = paramList;
    }

    public List<Param> getPriceParamList() {
        return priceParamList;
    }

    public void setPriceParamList(List<Param> priceParamList) {
        this.priceParamList = priceParamList;
    }

    public static class ImageInfo extends BaseModel {

        /**
         * The group number, 2 to 10 on the upload screens.
         */
        @SerializedName("imageGroup")
        private int imageGroup;

        @SerializedName("imageId")
        private String imageId;

        @SerializedName("url")
        private String url;

        /**
         * Guide-line data, eight comma-separated fields.
         */
        @SerializedName("point")
        private String point;

        /**
         * Returns 0 when the JSON lacks "imageGroup", a value outside the 2 to 10 range the upload
         * screens use.
         */
        public int getImageGroup() {
            return imageGroup;
        }

        public void setImageGroup(int imageGroup) {
            this.imageGroup = imageGroup;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the raw string; callers split it into its eight fields.
         */
        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }

    public static class Param extends BaseModel {

        /**
         * Both ids are ints, so a missing or null key reads as 0 and cannot be told apart from a
         * real id of 0.
         */
        @SerializedName("paramsId")
        private int paramsId;

        @SerializedName("paramsValuesId")
        private int paramsValuesId;

        @SerializedName("name")
        private String name;

        /**
         * Null for entries whose JSON has no "text".
         */
        @SerializedName("text")
        private String text;

        public int getParamsId() {
            return paramsId;
        }

        public void setParamsId(int paramsId) {
            this.paramsId = paramsId;
        }

        public int getParamsValuesId() {
            return paramsValuesId;
        }

        public void setParamsValuesId(int paramsValuesId) {
            this.paramsValuesId = paramsValuesId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
