/*
 * Gson maps list entries from several screens onto one shape, and every value stays the raw string
 * from the JSON. Price, hot flag and view count are all text, so callers parse or compare them.
 */
package com.brinofen.doloton.bean.model;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * One watch in a list (hot watches, search and brand results).
 */
public class WatchInfoItem extends BaseModel {

    /**
     * Identifies the watch, and is the same key the upload requests and GetWatchDetailResp use.
     */
    @SerializedName("uploadNo")
    private String uploadNo;

    @SerializedName("name")
    private String name;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Decimal text such as "34000.00"; empty or 0 means no price.
     */
    @SerializedName("price")
    private String price;

    /**
     * "1" marks a hot watch.
     */
    @SerializedName("isHot")
    private String isHot;

    /**
     * A count sent as text; a caller that sorts or adds must parse it and handle null or
     * non-numeric values.
     */
    @SerializedName("browseNumber")
    private String browseNumber;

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

    /**
     * The raw text, unparsed; "34000.00", "" and "0" all come back as they are.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the raw flag, so a caller checks it with "1".equals(getIsHot()), which also handles
     * null.
     */
    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(String browseNumber) {
        this.browseNumber = browseNumber;
    }
}
