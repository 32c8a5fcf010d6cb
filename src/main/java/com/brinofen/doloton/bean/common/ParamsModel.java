package com.brinofen.doloton.bean.common;

/**
 * One row of Storage's params table: the key, the value (a String or any object Gson can write)
 * and a version string.
 */
public class ParamsModel {

    private String id;

    private Object content;

    private String version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
