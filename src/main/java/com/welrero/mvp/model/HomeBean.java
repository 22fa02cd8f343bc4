/*
 * Home screen data: balances and incomes, invite codes, check-in and new-user flags, counts of
 * coupons and messages, a link to show, lower banners, and the ad_show block. All counts and
 * amounts are strings and need parsing for arithmetic.
 */
package com.welrero.mvp.model;

import java.util.List;

public class HomeBean {

    public String all_balance_count;
    public String invite_code;
    public String is_clock;
    public String login_day;
    public String income_today;
    public String balance;
    public String all_reward;
    public String coupon_mun;
    public String message_num;
    public String parent_code;


    public String is_get_new_ad;
    public String is_new;
    public String video_reward;
    public HomeLinkBean show_link;

    public List<BannerBean> banner_down;

    public class HomeLinkBean {
        public String id;
        public String link_name;        //链接名称
        public String link;            //完整的链接
    }

    public HomeAdShowBean ad_show;   //参与用户与图片
}
