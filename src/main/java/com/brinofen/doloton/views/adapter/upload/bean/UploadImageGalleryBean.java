package com.brinofen.doloton.views.adapter.upload.bean;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

/**
 * One image group of the upload flow. Group name and number come from the adjustment twin; here
 * the group holds local files, and whether it is shown is the user's choice, not derived from its
 * content.
 */
public class UploadImageGalleryBean extends AdjustmentImageGalleryBean {
    @SerializedName("visible")
    private boolean visible;
    /**
     * The group's index in the full group list, kept apart from its row in a filtered adapter.
     */
    @SerializedName("position")
    private int position;
    @SerializedName("fileList")
    private List<File> fileList;

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    @Override
    public boolean isUploaded() {
        // A null list and an empty list both count as not uploaded.
        return fileList != null && fileList.size() != 0;
    }
}
