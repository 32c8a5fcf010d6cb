/*
 * Holds one page of brands read from JSON: total as the server reports it and list as the entries.
 * Nothing here ties total to list.size(), so callers reading one cannot assume the other. Each
 * ListBean is also a MultiItemEntity, which lets a BaseRecyclerViewAdapterHelper multi-type
 * adapter pick its row layout from getItemType.
 */
package com.brinofen.doloton.bean.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

/**
 * @ClassName: BrandListResp
 * @Description: 品牌列表
 */
public class BrandListResp extends BaseModel {

    /**
     * total is an int, so a response without it yields 0, the same value as a real empty result.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("list")
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is static, so Gson can build entries without an enclosing BrandListResp; unlike
     * BrandItemResp it does not extend BaseModel.
     */
    public static class ListBean implements MultiItemEntity{
        @SerializedName("brandId")
        private String brandId;
        @SerializedName("brandName")
        private String brandName;
        @SerializedName("brandNameE")
        private String brandNameE;
        @SerializedName("pyChar")
        private String pyChar;
        @SerializedName("logoImage")
        private String logoImage;
        @SerializedName("origin")
        private String origin;
        /**
         * rank and delFlag are strings here while BrandItemResp holds them as ints, so sorting on
         * rank compares text: "10" sorts before "9" unless the caller parses it first.
         */
        @SerializedName("rank")
        private String rank;
        @SerializedName("createUsrNo")
        private String createUsrNo;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("lastUsrNo")
        private String lastUsrNo;
        @SerializedName("modifyTime")
        private String modifyTime;
        @SerializedName("delFlag")
        private String delFlag;
        /**
         * isHot stays an int, so it can be compared directly, with 0 when the key is absent.
         */
        @SerializedName("isHot")
        private int isHot;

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

        public String getBrandNameE() {
            return brandNameE;
        }

        public void setBrandNameE(String brandNameE) {
            this.brandNameE = brandNameE;
        }

        public String getPyChar() {
            return pyChar;
        }

        public void setPyChar(String pyChar) {
            this.pyChar = pyChar;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getCreateUsrNo() {
            return createUsrNo;
        }

        public void setCreateUsrNo(String createUsrNo) {
            this.createUsrNo = createUsrNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLastUsrNo() {
            return lastUsrNo;
        }

        public void setLastUsrNo(String lastUsrNo) {
            this.lastUsrNo = lastUsrNo;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        /**
         * Always returns 2, so every brand entry maps to the view type an adapter registers for 2;
         * other row kinds in the same list need a different MultiItemEntity class, and changing
         * this number must be matched by the adapter's registration.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }
}
