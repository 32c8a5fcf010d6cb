package com.brinofen.doloton.bean.model;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * One value of a filter parameter. isChecked is a UI flag that the server does not send.
 */
public class WatchParamsValuesDOSBean extends BaseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Selected in the filter drawer; false when the JSON has no such key.
     */
    @SerializedName("isChecked")
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
