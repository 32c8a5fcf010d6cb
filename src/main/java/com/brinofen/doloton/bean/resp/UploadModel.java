/*
 * Maps the reply to an image upload into three nested beans. A caller finds the stored file by
 * taking getUpload().getId(), using it as the key into getFiles().getFiles() and reading that
 * entry's webUrl.
 */
package com.brinofen.doloton.bean.resp;

import com.google.gson.annotations.SerializedName;
import com.brinofen.doloton.bean.BaseModel;

import java.util.Map;

/**
 * Answer to an image upload: {"files":{"files":{"<id>":{"webUrl":"..."}}},"upload":{"id":"<id>"}}.
 * upload.id picks this upload's entry out of files.files.
 */
public class UploadModel extends BaseModel {

    @SerializedName("files")
    private FilesInfo files;

    @SerializedName("upload")
    private UploadInfo upload;

    public FilesInfo getFiles() {
        return files;
    }

    public void setFiles(FilesInfo files) {
        this.files = files;
    }

    public UploadInfo getUpload() {
        return upload;
    }

    public void setUpload(UploadInfo upload) {
        this.upload = upload;
    }

    public static class FilesInfo extends BaseModel {

        /**
         * Keyed by upload id: with upload.id "a1" the entry is files.get("a1"). When the id is not
         * a key, get returns null, so the entry must be checked before reading webUrl.
         */
        @SerializedName("files")
        private Map<String, FilesBean> files;

        public Map<String, FilesBean> getFiles() {
            return files;
        }

        public void setFiles(Map<String, FilesBean> files) {
            this.files = files;
        }
    }

    public static class UploadInfo extends BaseModel {

        /**
         * Null if the reply has no "id". getUpload itself returns null if the reply has no
         * "upload" object.
         */
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class FilesBean extends BaseModel {

        /**
         * Where the stored file is served, relative to base_url.
         */
        @SerializedName("webUrl")
        private String webUrl;

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
