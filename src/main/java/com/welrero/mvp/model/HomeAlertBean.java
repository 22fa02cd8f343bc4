/*
 * Home-screen alert content: a message and type, a jump flag, a single ad, and a list of task
 * items with day, rule, reward and play time.
 */
package com.welrero.mvp.model;

import java.util.List;

public class HomeAlertBean {

    public String message;
    public String type;
    public boolean isJump;
    public AdBean ad;
    public List<TaskItem> ads;

    public class TaskItem {
        public String app_image;
        public String app_name;
        public String day;
        public String rule;
        public String reward_price;
        public String play_time;
        public String ad_id;
    }

    public class AdBean {
        public String daily_id;
        public String app_name;
        public String app_image;
        public String play_time;
        public String ad_id;
    }
}
