package com.welrero.mvp.model;

/**
 * Event from the mini-game page: the kind of ad the game asks to play.
 */
public class NanFengCodeBean {
    private int code;

    public NanFengCodeBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
