/*
 * Holds daily sign-in state: flags and day values as strings, plus lists of days, coupons and
 * extra entries, in public fields with no logic.
 */
package com.welrero.mvp.model;

import java.util.List;

public class MyDailySignBean {

    public String is_get_new_ad;
    public String now_day_reward;
    public String is_check;
    public String now_day;
    public String is_new;
    public List<String> special_day;
    public List<DayListBean> day_list;
    public List<CouponsBean> coupons;
    public List<ExtListBean> ext_list;

    /**
     * Counts, price, status and reward values stay unparsed strings.
     */
    public static class ExtListBean {
        public String id;
        public String finish_count;
        public String price;
        public String status;
        public String today_reward;
        public String today_count;
        public String get_reward;
    }

    /**
     * Each day can carry its own coupons list, separate from the top-level one.
     */
    public static class DayListBean {
        public String day;
        public String price;
        public String is_special;
        public List<CouponsBean> coupons;
    }
}
