/*
 * Describes one brand as read from JSON: identifiers, names, logo and pyChar as strings, with
 * delFlag, isHot and rank as primitive ints. Because those three are ints, a response that omits
 * them leaves 0, and a non-numeric value makes Gson fail the parse instead of storing text.
 * BrandListResp.ListBean models brand entries with delFlag and rank as strings, so the two classes
 * can't be swapped without converting those fields. HotBrandListResp uses this class for its
 * entries.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * @Package: com.brinofen.doloton.bean.resp
 */
public class BrandItemResp extends BaseModel {
    @SerializedName("brandId")
    private String brandId;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("brandNameE")
    private String brandNameE;

    @SerializedName("delFlag")
    private int delFlag;

    @SerializedName("isHot")
    private int isHot;

    @SerializedName("logoImage")
    private String logoImage;

    @SerializedName("pyChar")
    private String pyChar;

    @SerializedName("rank")
    private int rank;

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

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getPyChar() {
        return pyChar;
    }

    public void setPyChar(String pyChar) {
        this.pyChar = pyChar;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
