/*
 * A plain mutable message. A sender sets massageTag, then msg, and fills object when it needs a
 * payload other than text. Receivers check the tag before reading the rest.
 */
package com.zennedor.liuxue.utils;

/**
 * RxBus上传递的消息：massageTag区分消息类型，msg为内容
 */
public class EventMsg {
    private String msg;
    private String massageTag;
    private Object object;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMassageTag() {
        return massageTag;
    }

    public void setMassageTag(String massageTag) {
        this.massageTag = massageTag;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
