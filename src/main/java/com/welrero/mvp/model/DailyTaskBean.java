/*
 * Daily task summary with counts, prices and expiry, plus a list of Task rows, one per app.
 */
package com.welrero.mvp.model;

import android.text.TextUtils;

import java.util.List;

public class DailyTaskBean {

    public String video;
    public String interactive;
    public String total;
    public String video_price;
    public String interactive_price;
    public String over_count;
    public String expired_time;
    public String all_price;
    public List<Task> daily;

    public class Task {
        public String daily_id;
        public String app_image;
        public String app_name;
        public String android_package;
        public String rule;
        public String android_url;
        public String h5_url;
        public String price;
        public String status;
        public String daily_log_id;
        public String ad_id;
        public String user_start_at;
        public String play_time;

        /**
         * True when android_url is neither null nor empty; TextUtils.isEmpty treats both cases
         * alike.
         */
        public boolean isApkUrl() {
            return !TextUtils.isEmpty(android_url);
        }

        /**
         * Checked independently of isApkUrl, so a task with both links makes both true and the
         * caller picks one.
         */
        public boolean isH5Url() {
            return !TextUtils.isEmpty(h5_url);
        }
    }
}
