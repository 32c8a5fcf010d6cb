package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * Asks for up to days days of browsing history, going back from startDate (yyyyMMdd).
 */
public class HistoryReq extends BaseModel {

    @SerializedName("days")
    private int days;

    @SerializedName("startDate")
    private String startDate;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
