/*
 * Request body wrapping a list of BaseDelReq entries under the key historyList; the caller's list
 * reference is stored and returned as is, and an unset list stays null.
 */
package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.List;

public class HistoryDelReq extends BaseModel {
    @SerializedName("historyList")
    private List<BaseDelReq> historyList;

    public List<BaseDelReq> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<BaseDelReq> historyList) {
        this.historyList = historyList;
    }
}
