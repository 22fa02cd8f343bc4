/*
 * One daily task entry: ids, app name and image, price, day and flags, all kept as strings.
 */
package com.welrero.mvp.model;

public class MyDailyTaskBean {

    public String status;
    public String sub_name;
    public String is_batch_got;
    public String app_image;
    public String ad_id;
    public String daily_id;
    public String price;
    public String app_name;
    public String day;
}
