/*
 * Result of a check-in: days clocked, day and month rewards, and banners to show.
 */
package com.welrero.mvp.model;

import java.util.List;

public class DailySignResultBean {
    public String clock_in_day;
    public String day_reward;
    public String month_reward;
    public List<BannerBean> qiandao_url;
}
