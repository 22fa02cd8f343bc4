/*
 * An ad shown on the home screen with its app and the users who took part, each with avatar,
 * nickname and price.
 */
package com.welrero.mvp.model;

import java.util.List;

public class HomeAdShowBean {

    public String app_name;
    public String id;
    public String app_image;
    public List<user> show_user;

    public class user {
        public String headimg;
        public String price;
        public String nick_name;
    }
}
