package com.welrero.mvp.model;

/**
 * An event on the bus: a code that tells what happened, and the data that goes with it, if any.
 */
public class EventBusBaseBean {
    private int code;
    private Object data;

    public EventBusBaseBean(int code) {
        this.code = code;
    }

    public EventBusBaseBean(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
