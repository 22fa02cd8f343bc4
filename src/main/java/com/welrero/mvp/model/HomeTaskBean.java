/*
 * A task card on the home screen: app, names, price, type, difficulty and first-entry prices,
 * images, and a rule list.
 */
package com.welrero.mvp.model;

import java.io.Serializable;
import java.util.List;

public class HomeTaskBean {
    public String daily_id;
    public String app_image;
    public String app_name;

    public String id;
    public String sub_name;
    public String sub_name_2;
    public String price;
    public String type;
    /**
     * Each Rule pairs a time and play time with its reward, sign and screenshot needs, and status.
     */
    public List<Rule> rule;


    public String degree;
    public String first_price;
    public String first_price_2;

    public class Rule implements Serializable{
        public String time;
        public String play_time;
        public String reward_price;
        public String is_sign;
        public String need_screen;
        public String status;
        public String id;
        public String rule;
    }
    public List<String> image;
}
