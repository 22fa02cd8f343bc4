/*
 * Holds a single string flag returned for the one-step withdraw click.
 */
package com.welrero.mvp.model;

public class ClickWithdrawOneBean {
    //是否显示提示弹出框
    public String need_alert;
}
