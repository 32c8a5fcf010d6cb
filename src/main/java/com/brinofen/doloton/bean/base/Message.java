/*
 * Generic event payload, received by BaseFragment's getMsg over EventBus. It carries a MsgId, one
 * value with an optional int tag, or an array of values. Setters return the same instance so calls
 * can be chained, and the SerializedName keys give the Gson field names.
 */
package com.brinofen.doloton.bean.base;

import com.google.gson.annotations.SerializedName;

public class Message<T>{
    public enum MsgId{
        EXIT, RE_LOGIN,
        LOGIN_INFO_REFRESH,HISTORY_ITEM, REFRESH_SPECIFICATIONS, REFRESH_PRICE,REFRESH_IMAGE_GALLERY, SAVE_FILES, UPLOAD_FINISH,REFRESH_ADJUSTMENT_IMAGE, REGISTER_SUCCESS
    }

    public MsgId getMsg_id() {
        return msg_id;
    }

    @SerializedName("msg_id")
    private MsgId msg_id;
    @SerializedName("data")
    private T data;
    @SerializedName("tag")
    private int tag;
    public T getData() {
        return data;
    }

    public int getTag() {
        return tag;
    }

    @SerializedName("datas")
    private T[] datas;
    public Message setMsg_id(MsgId msg_id) {
        this.msg_id = msg_id;
        return this;
    }
    public Message setData(T data) {
        this.data = data;
        return this;
    }
    public Message setData(T data, int tag) {
        this.data = data;
        this.tag = tag;
        return this;
    }
    /**
     * The varargs array is stored as given, not copied.
     */
    public Message setDatas(T ...data) {
        this.datas = data;
        return this;
    }

    public T[] getDatas() {
        return datas;
    }
}
