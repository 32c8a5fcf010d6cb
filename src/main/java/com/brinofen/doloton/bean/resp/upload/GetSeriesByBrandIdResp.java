package com.brinofen.doloton.bean.resp.upload;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

/**
 * One series of a brand.
 */
public class GetSeriesByBrandIdResp extends BaseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("seriesName")
    private String seriesName;

    /**
     * Selected in the filter drawer; a UI flag the server does not send.
     */
    @SerializedName("isChecked")
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
