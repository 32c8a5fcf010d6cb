package com.brinofen.doloton.bean.req;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * One entry to delete: the id of the item and the date it is filed under.
 */
public class BaseDelReq extends BaseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
