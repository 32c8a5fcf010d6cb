/*
 * Holds one brand record that Gson reads from a server response, plus a selection flag for the
 * list. It is shown in a multi-item list adapter as view type 2. Gson fills the private fields by
 * their @SerializedName keys. The getters and setters read and write those fields directly, with
 * no checks or conversion.
 */
package com.brinofen.doloton.bean.resp.upload;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * 所有品牌
 */

public class AllBrandResp extends BaseModel implements MultiItemEntity {

    /**
     * brandId :
     * logoImage :
     * delFlag : 0
     * rank : 0
     * createUsrNo :
     * createTime :
     * lastUsrNo :
     * modifyTime :
     * brandName :
     * isHot : 0
     * brandNameE :
     * pyChar :
     * origin :
     */

    @SerializedName("brandId")
    private String brandId;
    /**
     * String fields stay null when their key is absent from the JSON, so code reading brandName,
     * logoImage or the user and time fields should expect null.
     */
    @SerializedName("logoImage")
    private String logoImage;
    /**
     * The int fields stay 0 when their key is absent, so a missing delFlag, rank or isHot reads
     * the same as an explicit 0.
     */
    @SerializedName("delFlag")
    private int delFlag;
    @SerializedName("rank")
    private int rank;
    @SerializedName("createUsrNo")
    private String createUsrNo;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("lastUsrNo")
    private String lastUsrNo;
    @SerializedName("modifyTime")
    private String modifyTime;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("isHot")
    private int isHot;
    @SerializedName("brandNameE")
    private String brandNameE;
    @SerializedName("pyChar")
    private String pyChar;
    @SerializedName("origin")
    private String origin;
    /**
     * This flag is also bound to a JSON key, so a response carrying isChecked sets it. Otherwise
     * it starts false and changes only through setChecked, whose value isChecked reads back.
     */
    @SerializedName("isChecked")
    private boolean isChecked;


    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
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

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCreateUsrNo() {
        return createUsrNo;
    }

    public void setCreateUsrNo(String createUsrNo) {
        this.createUsrNo = createUsrNo;
    }

    public String getLastUsrNo() {
        return lastUsrNo;
    }

    public void setLastUsrNo(String lastUsrNo) {
        this.lastUsrNo = lastUsrNo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns the constant 2 for every brand. The BaseRecyclerViewAdapterHelper multi-item adapter
     * picks the row layout by this value, so changing it needs the same change where the adapter
     * registers layouts. Another entity type in the same list returning 2 would get this same
     * layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
