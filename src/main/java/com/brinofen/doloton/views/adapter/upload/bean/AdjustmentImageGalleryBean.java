/*
 * Gson-mapped image group holding a group id, a name and the images uploaded for it. A group
 * counts as uploaded, and therefore as visible, only when its image list is present and non-empty.
 */
package com.brinofen.doloton.views.adapter.upload.bean;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;
import com.brinofen.doloton.bean.resp.upload.GetWatchInfoResp;

import java.util.List;

public class AdjustmentImageGalleryBean extends BaseModel {
    @SerializedName("imageGroup")
    private int imageGroup;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("imageInfoList")
    private List<GetWatchInfoResp.ImageInfo> imageInfoList;

    public List<GetWatchInfoResp.ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public void setImageInfoList(List<GetWatchInfoResp.ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    public boolean isVisible() {
        return isUploaded();
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isUploaded() {
        // A null list and an empty list both count as not uploaded.
        return imageInfoList != null && imageInfoList.size() != 0;
    }

    public int getImageGroup() {
        return imageGroup;
    }

    public void setImageGroup(int imageGroup) {
        this.imageGroup = imageGroup;
    }
}
