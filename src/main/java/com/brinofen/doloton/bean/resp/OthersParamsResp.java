/*
 * Maps the filter parameters sent under "list". Each ListBean pairs a parameter name with its list
 * of WatchParamsValuesDOSBean values and carries an isHide flag that screens can toggle.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;
import com.brinofen.doloton.bean.model.WatchParamsValuesDOSBean;

import java.util.List;

/**
 * The parameters offered in the filter drawer, each with its values.
 */
public class OthersParamsResp extends BaseListResp {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends BaseModel {

        @SerializedName("paramsName")
        private String paramsName;

        /**
         * Null when the server omits the key for a parameter.
         */
        @SerializedName("watchParamsValuesDOS")
        private List<WatchParamsValuesDOSBean> watchParamsValuesDOS;

        /**
         * Whether the drawer folds this parameter's values away; a UI flag the server does not
         * send.
         */
        @SerializedName("isHide")
        private boolean isHide;

        public String getParamsName() {
            return paramsName;
        }

        public void setParamsName(String paramsName) {
            this.paramsName = paramsName;
        }

        public List<WatchParamsValuesDOSBean> getWatchParamsValuesDOS() {
            return watchParamsValuesDOS;
        }

        public void setWatchParamsValuesDOS(List<WatchParamsValuesDOSBean> watchParamsValuesDOS) {
            this.watchParamsValuesDOS = watchParamsValuesDOS;
        }

        /**
         * Starts false for each parameter, since Gson leaves a missing boolean at false. setHide
         * changes it in place on the same object.
         */
        public boolean isHide() {
            return isHide;
        }

        /**
         * Follows bean naming for a boolean field called isHide: the getter is isHide() and the
         * setter is setHide().
         */
        public void setHide(boolean hide) {
            isHide = hide;
        }
    }
}
