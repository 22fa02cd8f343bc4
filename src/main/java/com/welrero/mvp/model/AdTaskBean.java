/*
 * Holds an ad task: an app's id, name, image, category and type, plus a nested list of further ads
 * with the same fields.
 */
package com.welrero.mvp.model;

import java.util.List;

public class AdTaskBean {

    public String id;
    public String app_name;
    public String app_image;
    public String category_id;
    public String type;

    public List<AdBean> list;

    public static class AdBean {
        public String id;
        public String app_name;
        public String app_image;
        public String category_id;
    }
}
