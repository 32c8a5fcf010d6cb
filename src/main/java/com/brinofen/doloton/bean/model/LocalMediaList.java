package com.brinofen.doloton.bean.model;

import com.brinofen.doloton.bean.BaseModel;

import java.io.File;
import java.util.List;

/**
 * One image group on the photo screen: its name, position, group number and local files. Kept
 * in memory only.
 */
public class LocalMediaList extends BaseModel {

    private String name;

    private int position;

    private int imageGroup;

    private List<File> fileList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getImageGroup() {
        return imageGroup;
    }

    public void setImageGroup(int imageGroup) {
        this.imageGroup = imageGroup;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }
}
