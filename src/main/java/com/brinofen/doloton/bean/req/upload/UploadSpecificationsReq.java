/*
 * One request shape serves two upload calls. The list entries mark which call they belong to by
 * their type, and the price fields matter only for the price call. Entries are inner-class
 * instances tied to the request that creates them, so a list built for one request carries
 * references to that request.
 */
package com.brinofen.doloton.bean.req.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Used by both uploadSpecifications (entries of type "1") and uploadPrice (entries of type "2",
 * plus price and marketPrice).
 */
public class UploadSpecificationsReq extends BaseModel {

    @SerializedName("uploadNo")
    private String uploadNo;

    /**
     * Each entry names one chosen parameter value and its type; the same list object is sent as it
     * is.
     */
    @SerializedName("paramList")
    private List<UploadSpecifications> paramList;

    /**
     * Decimal text like the prices in GetWatchDetailResp; nothing here checks the format.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("marketPrice")
    private String marketPrice;

    public String getUploadNo() {
        return uploadNo;
    }

    public void setUploadNo(String uploadNo) {
        this.uploadNo = uploadNo;
    }

    public List<UploadSpecifications> getParamList() {
        return paramList;
    }

    public void setParamList(List<UploadSpecifications> paramList) {
        this.paramList = paramList;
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
     * Non-static, so it is created through a request, as req.new UploadSpecifications().
     */
    public class UploadSpecifications implements Serializable {

        /**
         * An int, so an entry that is never set is written as 0 rather than left out; it lines up
         * with the int id of GetWatchParamsResp.WatchParam.WatchParamsValues.
         */
        @SerializedName("paramsValuesId")
        private int paramsValuesId;

        /**
         * Free text for the value; for a price entry this is where the amount goes.
         */
        @SerializedName("text")
        private String text;

        /**
         * The same "1"/"2" codes that GetWatchParamsResp.WatchParam tests in isSpecificationsType
         * and isPriceType, so an entry can copy the type of the parameter it answers.
         */
        @SerializedName("type")
        private String type;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
