package com.brinofen.doloton.bean.base;

import com.google.gson.annotations.SerializedName;

/**
 * Request envelope: the business object travels under "body". The no-argument form sends a null
 * body, which Gson leaves out, so the JSON is {}.
 */
public class HttpReq<T> {

    @SerializedName("body")
    private T body;

    public HttpReq() {
    }

    public HttpReq(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
