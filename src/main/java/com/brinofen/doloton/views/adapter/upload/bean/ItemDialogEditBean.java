package com.brinofen.doloton.views.adapter.upload.bean;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * One checkbox row of the configure dialog: a name and whether it is ticked.
 */
public class ItemDialogEditBean extends BaseModel {
    @SerializedName("name")
    private String name;
    @SerializedName("checked")
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
