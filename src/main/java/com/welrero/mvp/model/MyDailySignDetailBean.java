/*
 * Holds one sign-in day's detail: counters and price as strings, a coupons list and two ad lists
 * whose entries have different shapes; no logic.
 */
package com.welrero.mvp.model;

import java.util.List;

public class MyDailySignDetailBean {

    public String type;
    public String day;
    public String need_video;
    public String today_finish_check_task;
    public String today_finish_cpl_check_task;
    public String interactive_finish_count;
    public String first_ad_finish_count;
    public String reward_price;
    public String second_ad_finish_count;
    public List<CouponsBean> coupons;
    public List<FirstAdListBean> first_ad_list;
    public List<SecondAdListBean> second_ad_list;

    public static class FirstAdListBean {
        public String id;
        public String app_name;
        public String app_image;
        public String daily_id;
        public String status;
    }

    /**
     * Lacks the daily_id and status fields that FirstAdListBean has, so code that handles both
     * lists cannot read those here.
     */
    public static class SecondAdListBean {
        public String id;
        public String app_name;
        public String app_image;
    }
}
