/*
 * Summary of one game task for lists: identity, counts, prices and rewards, difficulty, days left,
 * ranking status texts and tags.
 */
package com.welrero.mvp.model;

import java.util.List;

public class GameTaskBean {

    public String id;
    public String name;
    public String app_image;
    public String app_name;
    /**
     * task_count and the price fields are strings; parse them before arithmetic.
     */
    public String task_count;
    public String reward;
    public String price;
    public String degree;              //难度
    public String sub_name;
    public String all_price;           //总赏金
    public String end_day;             //剩余天数
    public String is_runing;           //排行前进行中
    public String is_continue;         //是否可以继续试玩
    public String first_price;         //首次参赛所获价格
    public String first_price_2;       //非首次参赛所获价格
    public String title;               //排行榜运行中状题的标题
    public String sub_name_2;          //排行榜运行中状态的副标题
    public List<String> tags;
}
