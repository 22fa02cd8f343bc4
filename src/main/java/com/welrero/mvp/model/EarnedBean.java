/*
 * Earnings history: an int total and entries with time, note, amount, int type, int ad id and app
 * image.
 */
package com.welrero.mvp.model;

import java.util.List;

public class EarnedBean {

    public int total;
    public List<Data> data;

    public class Data {
        public String created_at;
        public String note;
        public String amount;
        public int type;
        public int ad_id;
        public String app_image;
    }
}
