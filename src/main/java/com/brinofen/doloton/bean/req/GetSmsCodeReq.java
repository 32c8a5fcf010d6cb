package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * type is "R" for registration and "P" for a password reset; code is set only when checking.
 */
public class GetSmsCodeReq extends BaseModel {

    public GetSmsCodeReq(String type) {
        this.type = type;
    }

    @SerializedName("type")
    private String type;

    @SerializedName("mblNo")
    private String mblNo;

    @SerializedName("code")
    private String code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMblNo() {
        return mblNo;
    }

    public void setMblNo(String mblNo) {
        this.mblNo = mblNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
