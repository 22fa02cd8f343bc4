/*
 * Detail of one daily task: the app header in ad, one DailyItem per day with price, status and
 * timing, and the total price. All values are strings, so callers convert prices and days
 * themselves.
 */
package com.welrero.mvp.model;

import java.util.List;

public class DailyTaskDetailBean {
    public AdItem ad;
    public List<DailyItem> daily;
    public String total_price;

    public class AdItem {
        public String app_image;
        public String app_name;
        public String sub_name;
    }

    public class DailyItem {
        public String ad_id;
        public String daily_id;
        public String price;
        public String status;
        public String begin_at;
        public String time;
        public String play_time;
        public String day_no;
        public String is_batch_got;
    }
}
