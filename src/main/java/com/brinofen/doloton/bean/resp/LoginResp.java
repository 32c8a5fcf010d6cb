/*
 * Holds the result of logging in: the session id, login name and user id at the top level, and a
 * nested profile that Gson fills from the "userBasicInfo" object. The top-level getters and
 * setters only read and write their fields. In the nested profile, the setters of name, sex,
 * birthday and avatarPath call notifyPropertyChanged after assigning. The setters of userId and
 * loginName assign without notifying.
 */
package com.brinofen.doloton.bean.resp;

import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.BR;
import com.brinofen.doloton.bean.BaseModel;

/**
 * The logged-in user, kept in Storage under "login_info". sessionId goes with every request in
 * the sessionId header.
 */
public class LoginResp extends BaseModel {

    /**
     * Null when the response has no "sessionId" key, since Gson leaves absent fields at their
     * default.
     */
    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("loginName")
    private String loginName;

    @SerializedName("userId")
    private String userId;

    /**
     * Null when the response has no "userBasicInfo" object, so code that reads the profile through
     * getUserBasicInfo must handle that case.
     */
    @SerializedName("userBasicInfo")
    private UserBasicInfoBean userBasicInfo;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserBasicInfoBean getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserBasicInfoBean userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    /**
     * The profile, bound to the profile screen: the setters of the bound fields notify their BR
     * ids. Also sent as the body of setUserInfo.
     */
    public static class UserBasicInfoBean extends BaseModel {

        /**
         * The profile repeats userId and loginName. Gson fills these copies separately from the
         * top-level ones, so the two pairs can differ if the server sends different values.
         */
        @SerializedName("userId")
        private String userId;

        @SerializedName("loginName")
        private String loginName;

        @SerializedName("name")
        private String name;

        /**
         * The text picked in the sex dialog.
         */
        @SerializedName("sex")
        private String sex;

        @SerializedName("birthday")
        private String birthday;

        @SerializedName("avatarPath")
        private String avatarPath;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            // The field is assigned before the notification, so a listener that calls getName in
            // response sees the new value.
            this.name = name;
            notifyPropertyChanged(BR.name);
        }

        @Bindable
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
            notifyPropertyChanged(BR.sex);
        }

        @Bindable
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
            notifyPropertyChanged(BR.birthday);
        }

        @Bindable
        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
            notifyPropertyChanged(BR.avatarPath);
        }
    }
}
