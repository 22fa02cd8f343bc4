/*
 * Plain holder of public user-profile fields from a login response, set and read directly with no
 * logic.
 */
package com.welrero.mvp.model;

public class WXLoginUserInfoBean {
    public String openid;
    public String headimgurl;
    public String unionid;
    public String nickname;
    public String language;
    public String city;
    public String country;
    public String province;
    public int sex;
}
