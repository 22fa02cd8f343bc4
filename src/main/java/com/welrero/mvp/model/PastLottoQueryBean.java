/*
 * Holds one page of past lottery rounds as getPastLotto returns it: the overall count in total and
 * this page's rounds in data. Neither field has a default, so both are null until set.
 */
package com.welrero.mvp.model;

import java.util.List;

/**
 * A page of past lottery rounds and the total count.
 */
public class PastLottoQueryBean {
    /**
     * The count across all pages, kept as text. To tell whether more pages remain, parse it and
     * compare it with the rows loaded so far; for example, 25 against 20 loaded means more.
     */
    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One past round: its time, phase, winners, reward and the user's status in it.
     */
    public static class DataBean {
        private String id;
        private String time;
        private String phase;
        private String win_all_reward;
        private String win_count;
        /**
         * status is the user's own state in the round. It stays the server's text code, and
         * nothing here maps it to a meaning.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPhase() {
            return phase;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public String getWin_all_reward() {
            return win_all_reward;
        }

        public void setWin_all_reward(String win_all_reward) {
            this.win_all_reward = win_all_reward;
        }

        public String getWin_count() {
            return win_count;
        }

        public void setWin_count(String win_count) {
            this.win_count = win_count;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
