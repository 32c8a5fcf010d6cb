package com.brinofen.doloton.bean.base;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope: msgCd is "0000" on success and any other code on failure, with a readable
 * msgInfo. The transformers make up a "404" one when the call itself fails.
 */
public class HttpResponse<T> {

    @SerializedName("msgCd")
    private String msgCd;

    @SerializedName("msgInfo")
    private String msgInfo;

    @SerializedName("body")
    private T body;

    public HttpResponse() {
    }

    public HttpResponse(String msgCd, String msgInfo) {
        this.msgCd = msgCd;
        this.msgInfo = msgInfo;
    }

    public boolean isSuccess() {
        return "0000".equals(msgCd);
    }

    public String getMsgCd() {
        return msgCd;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public T getBody() {
        return body;
    }
}
