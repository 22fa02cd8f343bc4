/*
 * Holds a finished count and a list of steps, each with status, price and needed count as strings.
 */
package com.welrero.mvp.model;

import java.util.List;

public class RedPacketTaskBean {

    public String finished_count;
    public List<ListBean> list;

    public static class ListBean {
        public String status;
        public String price;
        public String need_count;
        public String step;

    }
}
