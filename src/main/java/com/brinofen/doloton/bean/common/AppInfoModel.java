/*
 * Holds three device strings, each read and written through a plain getter and setter. The JSON
 * keys are fixed by the annotations rather than the field names, so renaming a field leaves
 * earlier stored JSON readable.
 */
package com.brinofen.doloton.bean.common;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * Device facts kept in Storage under "app_info": IMSI, IMEI and the SDK version.
 */
public class AppInfoModel extends BaseModel {

    @SerializedName("imsi")
    private String imsi;

    @SerializedName("imei")
    private String imei;

    /**
     * Any string the setter was given; nothing here checks its form, and it stays null until set
     * or read from JSON.
     */
    @SerializedName("version")
    private String version;

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
