/*
 * Gson-mapped specification row used by the price and specification adapters, holding a parameter
 * name, value string, visibility flag, reported position, ids and candidate values. The adapters
 * drop beans whose visible flag is false, and the price adapter's watcher rewrites paramNameValue
 * as the user types. equals compares only the flag, the value id and the value, and it also
 * compares values as numbers.
 */
package com.brinofen.doloton.views.adapter.upload.bean;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;
import com.brinofen.doloton.bean.resp.GetWatchParamsResp;
import com.brinofen.doloton.utils.NumberUtils;

import java.util.List;

public class ItemUploadSpecificationsBean extends BaseModel {
    @SerializedName("visible")
    private boolean visible;
    @SerializedName("paramsValuesId")
    private int paramsValuesId;
    @SerializedName("paramName")
    private String paramName;
    @SerializedName("paramNameValue")
    private String paramNameValue;
    /**
     * Sent to click listeners as the row's position. It is stored rather than taken from the
     * adapter index, so it can differ from where the row sits once hidden beans are dropped.
     */
    @SerializedName("position")
    private int position;
    @SerializedName("paramsId")
    private int paramsId;
    @SerializedName("watchParamList")
    private List<GetWatchParamsResp.WatchParam.WatchParamsValues> watchParamList;

    public int getParamsId() {
        return paramsId;
    }

    public void setParamsId(int paramsId) {
        this.paramsId = paramsId;
    }

    public List<GetWatchParamsResp.WatchParam.WatchParamsValues> getWatchParamList() {
        return watchParamList;
    }

    public void setWatchParamList(List<GetWatchParamsResp.WatchParam.WatchParamsValues> watchParamList) {
        this.watchParamList = watchParamList;
    }

    public int getParamsValuesId() {
        return paramsValuesId;
    }

    public void setParamsValuesId(int paramsValuesId) {
        this.paramsValuesId = paramsValuesId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamNameValue() {
        return paramNameValue;
    }

    public void setParamNameValue(String paramNameValue) {
        this.paramNameValue = paramNameValue;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects of other types fall back to the inherited equality check.
        if (!(obj instanceof ItemUploadSpecificationsBean)) return super.equals(obj);

        ItemUploadSpecificationsBean itemUploadSpecificationsBean = (ItemUploadSpecificationsBean) obj;
        // Only visible, paramsValuesId and paramNameValue are compared. paramName, position,
        // paramsId and watchParamList are ignored.
        if (visible != itemUploadSpecificationsBean.visible) return false;
        if (paramsValuesId != itemUploadSpecificationsBean.paramsValuesId) return false;

        // Two null values are equal, but a single null value is not.
        if (paramNameValue == null && itemUploadSpecificationsBean.paramNameValue == null) {
            return true;
        } else if (paramNameValue == null || itemUploadSpecificationsBean.paramNameValue == null) {
            return false;
        }

        // Strings that differ still match when NumberUtils.parseDouble gives equal doubles for
        // both, for example "5" and "5.0" if both parse to 5.0.
        return paramNameValue.equals(itemUploadSpecificationsBean.paramNameValue) || NumberUtils.parseDouble(paramNameValue) == NumberUtils.parseDouble(itemUploadSpecificationsBean.paramNameValue);
    }
}
