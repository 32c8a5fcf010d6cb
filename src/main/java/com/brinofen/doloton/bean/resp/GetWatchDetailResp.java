package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A watch's details. Its keys match GetWatchInfoResp, which a correction reads from this
 * object's JSON. imageGroupTotal and uploadBasicInfos are built here, not sent.
 */
public class GetWatchDetailResp extends BaseModel {

    @SerializedName("uploadNo")
    private String uploadNo;

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("brandName")
    private String brandName;

    /**
     * The series id.
     */
    @SerializedName("attrId")
    private String attrId;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("name")
    private String name;

    @SerializedName("modelNo")
    private String modelNo;

    /**
     * The main picture.
     */
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Official price as decimal text; empty or 0 means none.
     */
    @SerializedName("price")
    private String price;

    /**
     * Second-hand price, same form as price.
     */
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
     * Every image, each naming its group.
     */
    @SerializedName("urlList")
    private List<WatchUrl> urlList;

    @SerializedName("paramList")
    private List<WatchParam> paramList;

    @SerializedName("priceParamList")
    private List<WatchPriceParam> priceParamList;

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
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

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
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

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<WatchUrl> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<WatchUrl> urlList) {
        this.urlList = urlList;
    }

    public List<WatchParam> getParamList() {
        return paramList;
    }

    public void setParamList(List<WatchParam> paramList) {
        this.paramList = paramList;
    }

    public List<WatchPriceParam> getPriceParamList() {
        return priceParamList;
    }

    public void setPriceParamList(List<WatchPriceParam> priceParamList) {
        this.priceParamList = priceParamList;
    }

    private transient List<WatchImageGroup> imageGroupTotal;

    private transient List<WatchParam> uploadBasicInfos;

    public List<WatchImageGroup> getImageGroupTotal() {
        return imageGroupTotal;
    }

    public List<WatchParam> getUploadBasicInfos() {
        return uploadBasicInfos;
    }

    /**
     * Groups urlList by image group, in group number order, keeping the images' order inside a
     * group. A group takes the name of its first image.
     */
    public void initGroupList() {
        Map<Integer, WatchImageGroup> groups = new TreeMap<>();
        if (urlList != null) {
            for (WatchUrl watchUrl : urlList) {
                WatchImageGroup group = groups.get(watchUrl.getImageGroup());
                if (group == null) {
                    group = new WatchImageGroup();
                    group.setGroupName(watchUrl.getGroupName());
                    group.setWatchUrlList(new ArrayList<>());
                    groups.put(watchUrl.getImageGroup(), group);
                }
                group.getWatchUrlList().add(watchUrl);
            }
        }
        imageGroupTotal = new ArrayList<>(groups.values());
    }

    /**
     * The base facts of an upload as name/value rows: brand, series, name, model number and the
     * official and second-hand prices, each only when present.
     */
    public void initUploadBasicInfo() {
        uploadBasicInfos = new ArrayList<>();
        addUploadBasicInfo("品牌", brandName);
        addUploadBasicInfo("系列", seriesName);
        addUploadBasicInfo("名称", name);
        addUploadBasicInfo("型号", modelNo);
        addUploadBasicInfo("官方价", price);
        addUploadBasicInfo("二手价", marketPrice);
    }

    private void addUploadBasicInfo(String paramsName, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        WatchParam param = new WatchParam();
        param.setParamsName(paramsName);
        param.setName(value);
        uploadBasicInfos.add(param);
    }

    /**
     * An image as the upload screens know it, with the name of its group.
     */
    public static class WatchUrl extends GetWatchInfoResp.ImageInfo {

        @SerializedName("groupName")
        private String groupName;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    /**
     * A parameter as the upload screens know it (the value's name in name), with the
     * parameter's own name.
     */
    public static class WatchParam extends GetWatchInfoResp.Param {

        @SerializedName("paramsName")
        private String paramsName;

        public String getParamsName() {
            return paramsName;
        }

        public void setParamsName(String paramsName) {
            this.paramsName = paramsName;
        }
    }

    /**
     * A price parameter: the price is in text.
     */
    public static class WatchPriceParam extends WatchParam {
    }

    /**
     * One image group with its images, built by initGroupList.
     */
    public static class WatchImageGroup extends BaseModel {

        private String groupName;

        private List<WatchUrl> watchUrlList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<WatchUrl> getWatchUrlList() {
            return watchUrlList;
        }

        public void setWatchUrlList(List<WatchUrl> watchUrlList) {
            this.watchUrlList = watchUrlList;
        }
    }

    /**
     * A group tab in the image viewer. Non-static, so it is created through a response, as
     * resp.new WatchImageDetailGuide().
     */
    public class WatchImageDetailGuide {

        private String groupName;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
