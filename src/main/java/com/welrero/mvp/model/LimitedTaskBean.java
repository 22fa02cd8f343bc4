/*
 * Limited tasks: an all-complete flag and ads, each with id, tip text and status.
 */
package com.welrero.mvp.model;

import java.util.List;

public class LimitedTaskBean {

    public String is_all_complete;
    public List<Ad> ad;

    public class Ad {

        public String id;
        public String tip_text;
        public String status;
    }
}
