/*
 * A lottery code reply: a message and the code data as a string.
 */
package com.welrero.mvp.model;

public class GetLottoCodeBean {

    public String msg;
    public String data;
}
