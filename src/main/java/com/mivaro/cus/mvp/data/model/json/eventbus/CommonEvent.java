package com.mivaro.cus.mvp.data.model.json.eventbus;

/**
 * Event with a message code and a payload, posted between the collect screen and the fault
 * and maintenance pages.
 */
public class CommonEvent<T> {

    private T data;
    private int msgCode;

    public CommonEvent(T data, int msgCode) {
        this.data = data;
        this.msgCode = msgCode;
    }

    public T getData() {
        return data;
    }

    public int getMsgCode() {
        return msgCode;
    }
}
