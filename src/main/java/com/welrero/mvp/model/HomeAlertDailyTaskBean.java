/*
 * Daily-task alert: whether the reward was got, its price, and task rows. Each Task points to its
 * app through ad and to its daily price through ad_daily; AdDaily and Ad are used only inside
 * Task.
 */
package com.welrero.mvp.model;

import java.util.List;

public class HomeAlertDailyTaskBean {

    public String is_get;
    public String price;
    public List<Task> daily_ad;

    public class AdDaily {

        public String id;
        public String price;
    }

    public class Ad {

        public String id;
        public String app_name;
        public String app_image;
    }


    public class Task {

        public String id;
        public String ad_id;
        public String daily_id;
        public String status;
        public String is_batch_got;
        public Ad ad;
        public AdDaily ad_daily;
    }
}
