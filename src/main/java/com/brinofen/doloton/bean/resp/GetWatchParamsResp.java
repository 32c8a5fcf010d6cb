/*
 * The list response for a series' parameters. Each parameter carries an int id, a type code, the
 * series it belongs to and its possible values. isSpecificationsType and isPriceType turn the type
 * code into a check. The value ids are ints, matching the paramsValuesId of
 * UploadSpecificationsReq entries.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * The parameters of a series with their possible values.
 */
public class GetWatchParamsResp extends BaseListResp {

    /**
     * The key "list" is declared here, since BaseListResp declares none.
     */
    @SerializedName("list")
    private List<WatchParam> list;

    public List<WatchParam> getList() {
        return list;
    }

    public void setList(List<WatchParam> list) {
        this.list = list;
    }

    /**
     * type "1" is a specification and "2" a price parameter. attrId is the series it belongs to,
     * or "all" when every series has it.
     */
    public static class WatchParam extends BaseModel {

        /**
         * An int, so a missing id reads as 0.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("paramsName")
        private String paramsName;

        /**
         * Either a real series id or the literal "all"; a caller filtering by series has to accept
         * both.
         */
        @SerializedName("attrId")
        private String attrId;

        @SerializedName("type")
        private String type;

        /**
         * The possible values, in JSON order; null when the key is missing.
         */
        @SerializedName("watchParamsValuesDOS")
        private List<WatchParamsValues> watchParamsValuesDOS;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getParamsName() {
            return paramsName;
        }

        public void setParamsName(String paramsName) {
            this.paramsName = paramsName;
        }

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<WatchParamsValues> getWatchParamsValuesDOS() {
            return watchParamsValuesDOS;
        }

        public void setWatchParamsValuesDOS(List<WatchParamsValues> watchParamsValuesDOS) {
            this.watchParamsValuesDOS = watchParamsValuesDOS;
        }

        /**
         * Compares with "1".equals, so a null type gives false here and in isPriceType, and such a
         * parameter counts as neither kind.
         */
        public boolean isSpecificationsType() {
            return "1".equals(type);
        }

        public boolean isPriceType() {
            return "2".equals(type);
        }

        /**
         * Static and nested, so Gson can create values without an enclosing parameter.
         */
        public static class WatchParamsValues extends BaseModel {

            /**
             * The id a chosen value is sent back under, as paramsValuesId in uploads or as text in
             * ListFilterReq.paramsIdList.
             */
            @SerializedName("id")
            private int id;

            @SerializedName("name")
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
