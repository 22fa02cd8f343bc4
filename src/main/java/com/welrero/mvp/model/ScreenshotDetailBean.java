/*
 * Holds a screenshot task's detail and derives from it booleans, a day number and a rule id;
 * getRuleId uses getDay to pick the current day's rule. Nested entry types are inner, non-static
 * classes.
 */
package com.welrero.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed between screens, like its nested types.
 */
public class ScreenshotDetailBean implements Serializable {

    public String id;
    public String sub_name;
    public String end_at;
    public String name;
    public String price;
    public List<String> image;
    public String title;
    public String task_count;
    public String is_rob;
    public String install_expire_time;
    public String is_over;
    public String android_url;
    public String user_start_at;
    public String small_program_image;//小程序二维码
    public String refused;
    public String android_package;
    public String app_image;
    public String already_get;
    public List<Rule> rule;
    public List<extra_keys> extra_keys;
    public List<Screen_image> screen_image;//领取截图主体
    public List<Image> screen_ad_process;//领取截图流程
    public String status_label;
    public String screen_desc;
    public String is_me_down;
    public String is_wechat;
    public String is_tel;
    public String alert_msg;
    public String daily_created_at;
    public String h5_url;
    public String day;
    public String is_screen_upload;

    /**
     * Presence tests: each of these returns true for any non-empty string, so even "0" counts as
     * set.
     */
    public boolean isNeedInstall() {
        return !TextUtils.isEmpty(android_package);
    }

    //是否是h5链接
    public boolean isH5Url() {
        return !TextUtils.isEmpty(h5_url);
    }
    //是否是二维码
    public boolean isQRcode() {
        return !TextUtils.isEmpty(small_program_image);
    }

    //安装包地址
    public boolean isApkUrl() {
        return !TextUtils.isEmpty(android_url);
    }
    //返回任务的天数，解析失败时为0
    public int getDay(){
         int days = 0;
        try {
            // Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, so
            // each of those ends as 0; for example "3" gives 3 and "3a" gives 0.
            days = Integer.parseInt(day);
        } catch (NumberFormatException e) {
        }
        return days;
    }
    //返回第几天任务的id
    public String getRuleId(){
        // Days count from 1 and rule from 0: day 3 reads rule.get(2), while day 0 or an unparsed
        // day gives -1, which is clamped to 0 so the first rule is used.
        int index =getDay()-1;
        if (index < 0){
            index = 0;
        }
        // Needs rule to be non-null and to have at least getDay() entries; a day past the end of
        // the list makes get throw IndexOutOfBoundsException.
        return rule.get(index).id;
    }
    //是否需要填手机号
    public boolean isNeedMobile() {
        if (TextUtils.isEmpty(is_tel)){
            return false;
        }
        // Unlike the presence tests, any non-empty value other than "0" means true, so "1" and "2"
        // both do; isNeedWechat and isTaskOver follow the same rule.
        return !is_tel.equals("0");
    }
    //是否微信号
    public boolean isNeedWechat() {
        if (TextUtils.isEmpty(is_wechat)){
            return false;
        }
        return !is_wechat.equals("0");
    }

    public boolean isTaskOver(){
        if (TextUtils.isEmpty(is_over)){
            return false;
        }
        return !is_over.equals("0");
    }

    public class Rule implements Serializable {
        public String rule;
        public String reward_price;
        public String is_sign;
        public String play_time;
        public String time;
        public String status;
        public String need_screen;
        public String id;
    }

    /**
     * Only is_need_upload is private with a getter and setter; image and remark are public fields.
     */
    public class Screen_image implements Serializable {
        private String is_need_upload;
        public String image;
        public String remark;
        public String getIs_need_upload() {
            return is_need_upload;
        }

        public void setIs_need_upload(String is_need_upload) {
            this.is_need_upload = is_need_upload;
        }
    }

    public class Image implements Serializable {
        public String image;
    }

    public class extra_keys implements Serializable {
        public String key;
        public String type;
        public String desc;
    }
}
