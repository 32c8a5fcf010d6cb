/*
 * Builds the body of a filtered, paged watch list request. The paging fields come from
 * BaseListReq. Search words, brand, series and parameter ids, a price range and one sort rule sit
 * beside them, each set independently. Gson reads the JSON keys from the annotations.
 */
package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * Search words or brand, series and parameter ids, a price range and a sort, paged through
 * BaseListReq. Null lists and null words are left out of the JSON.
 */
public class ListFilterReq extends BaseListReq {

    /**
     * Free text. A caller may combine it with the id lists, and nothing here makes them exclusive.
     */
    @SerializedName("words")
    private String words;

    /**
     * Brand ids as strings. An empty list is still written as [], unlike a null one.
     */
    @SerializedName("brandIdList")
    private List<String> brandIdList;

    @SerializedName("attrIdList")
    private List<String> attrIdList;

    /**
     * Ids of chosen parameter values, such as the WatchParamsValues ids, carried as strings here
     * even though those ids are ints.
     */
    @SerializedName("paramsIdList")
    private List<String> paramsIdList;

    /**
     * The bounds are text, not numbers, so "" and null are different values to the server; either
     * bound may be set alone.
     */
    @SerializedName("minPrice")
    private String minPrice;

    @SerializedName("maxPrice")
    private String maxPrice;

    /**
     * Only one sort rule is sent at a time; replacing it overwrites the previous field and
     * direction together.
     */
    @SerializedName("sortParams")
    private SortParamsBean sortParams;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public List<String> getBrandIdList() {
        return brandIdList;
    }

    public void setBrandIdList(List<String> brandIdList) {
        this.brandIdList = brandIdList;
    }

    public List<String> getAttrIdList() {
        return attrIdList;
    }

    public void setAttrIdList(List<String> attrIdList) {
        this.attrIdList = attrIdList;
    }

    public List<String> getParamsIdList() {
        return paramsIdList;
    }

    public void setParamsIdList(List<String> paramsIdList) {
        this.paramsIdList = paramsIdList;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public SortParamsBean getSortParams() {
        return sortParams;
    }

    public void setSortParams(SortParamsBean sortParams) {
        this.sortParams = sortParams;
    }

    /**
     * field is "price" or "diameter"; direction 1 is ascending and 2 descending.
     */
    public static class SortParamsBean extends BaseModel {

        /**
         * Both values are required at construction, so there is no no-argument form for building a
         * sort in code.
         */
        public SortParamsBean(String field, int direction) {
            this.field = field;
            this.direction = direction;
        }

        @SerializedName("field")
        private String field;

        /**
         * An int, so an unset direction would be 0, which is neither ascending (1) nor descending
         * (2).
         */
        @SerializedName("direction")
        private int direction;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }
    }
}
