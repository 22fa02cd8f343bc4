/*
 * Token response holder; expires_in is an int and every other field a string.
 */
package com.welrero.mvp.model;

public class WXLoginTokenBean {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
