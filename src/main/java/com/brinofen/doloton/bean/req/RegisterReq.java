/*
 * Holds four plain strings for a registration call. Unlike the other request beans these fields
 * have no @SerializedName, so a Gson serializer takes the Java field names as JSON keys, and
 * renaming mblNo, loginPwd, loginPwd2 or jrnNo changes the key sent.
 */
package com.brinofen.doloton.bean.req;

import com.brinofen.doloton.bean.BaseModel;

public class RegisterReq extends BaseModel {

    private String mblNo;
    private String loginPwd;
    private String loginPwd2;
    private String jrnNo;

    public String getJrnNo() {
        return jrnNo;
    }

    public void setJrnNo(String jrnNo) {
        this.jrnNo = jrnNo;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getLoginPwd2() {
        return loginPwd2;
    }

    public void setLoginPwd2(String loginPwd2) {
        this.loginPwd2 = loginPwd2;
    }

    public String getMblNo() {
        return mblNo;
    }

    public void setMblNo(String mblNo) {
        this.mblNo = mblNo;
    }
}
