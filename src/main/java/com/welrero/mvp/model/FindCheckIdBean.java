/*
 * Carries a message, a type, an Ad with the task's ad id, daily id, app name, image and play time,
 * and a local isJump flag. All fields are private and are reached only through getters and
 * setters, unlike most models here.
 */
package com.welrero.mvp.model;

/**
 * 询问任务检测id的bean类
 */
public class FindCheckIdBean {

    private Ad ad;

    private String message;
    private String type;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Non-static inner class, so an Ad carries a reference to its enclosing FindCheckIdBean.
     */
    public class Ad {
        private String ad_id;
        private String daily_id;
        private String app_name;
        private String app_image;
        private String play_time;

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getDaily_id() {
            return daily_id;
        }

        public void setDaily_id(String daily_id) {
            this.daily_id = daily_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_image() {
            return app_image;
        }

        public void setApp_image(String app_image) {
            this.app_image = app_image;
        }

        public String getPlay_time() {
            return play_time;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    /**
     * isJump sits apart from the other fields; its accessors are named isJump and setJump, so
     * bean-style tools see a property called jump.
     */
    private boolean isJump;

    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean jump) {
        isJump = jump;
    }
}
