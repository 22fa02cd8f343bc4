/*
 * Carries the find page's answer from getFindData as plain getter and setter pairs: two totals,
 * the reward tabs in found_list and the recent rewards in list, each entry its own nested bean. No
 * field has a default or a check, so anything the answer leaves out stays null.
 */
package com.welrero.mvp.model;

import java.util.List;

/**
 * The find page: totals, the reward tabs and the list of recent task rewards.
 */
public class FindBean {
    /**
     * A total kept as text. Callers parse it before doing arithmetic, and a missing value is null
     * rather than 0.
     */
    private String times;
    private String rewards;
    /**
     * Null, not empty, when the answer has no tabs, so readers check it before iterating. The same
     * holds for list below.
     */
    private List<FoundListBean> found_list;
    private List<ListBean> list;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public List<FoundListBean> getFound_list() {
        return found_list;
    }

    public void setFound_list(List<FoundListBean> found_list) {
        this.found_list = found_list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A reward tab: its id and the lowest reward it lists.
     */
    public static class FoundListBean {
        private String id;
        /**
         * min_price is text, so comparing two tabs by it needs parsing first. Compared as strings,
         * "9" sorts after "10".
         */
        private String min_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }
    }

    /**
     * A task reward that a user got, with the task to open from it.
     */
    public static class ListBean {
        private String ad_id;
        private String event;
        private String detail_no;
        private String head_img;
        private String nick_name;
        /**
         * created_at is kept exactly as sent, with no date parsing, so any sorting or formatting
         * by time is left to the code that shows it.
         */
        private String created_at;
        /**
         * amount is text too. Adding "0.5" and "1.2" needs parsing first; joining them as strings
         * gives "0.51.2".
         */
        private String amount;
        private String app_title;
        private String app_image;

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getDetail_no() {
            return detail_no;
        }

        public void setDetail_no(String detail_no) {
            this.detail_no = detail_no;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getApp_title() {
            return app_title;
        }

        public void setApp_title(String app_title) {
            this.app_title = app_title;
        }

        public String getApp_image() {
            return app_image;
        }

        public void setApp_image(String app_image) {
            this.app_image = app_image;
        }
    }
}
