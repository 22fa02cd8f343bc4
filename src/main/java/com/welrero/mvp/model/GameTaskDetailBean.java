/*
 * Full detail of a game task: download and H5 links, description, timing, images, rank data, five
 * sub-task lists, and the bound account fields. It is Serializable so a whole task, including its
 * sub-tasks, can be written out at once; every field type it holds must stay Serializable too.
 */
package com.welrero.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GameTaskDetailBean implements Serializable {

    public String id;
    public String name;
    public String reward;
    public String app_image;
    public String h5_url;
    public String android_url;
    public String android_package;
    public String desc;
    public String end_at;
    public String play_times;
    public String note;
    public String is_me_down;
    public String is_rob;
    public String title;
    public String all_price;
    public String task_count;

    public List<String> image;
    public List<RankInfoBean> rank_member_info;
    public List<RankRuleBean> rank_task;

    /**
     * True when android_url is neither null nor empty; isH5 tests h5_url the same way, and both
     * may be true at once.
     */
    public boolean isApkUrl() {
        return !TextUtils.isEmpty(android_url);
    }

    public boolean isH5() {
        return !TextUtils.isEmpty(h5_url);
    }

    public class Rank implements Serializable {
        public String text;
        public List<String> user;

    }

    public Rank rank;

    public List<GameTaskDetailItemBean> play_task;
    public List<GameTaskDetailItemBean> level_task;
    public List<GameTaskDetailItemBean> recharge_task;
    public List<GameTaskDetailItemBean> times_task;
    public List<GameTaskDetailItemBean> extra_task;
    public String bind_mobile;
    public String account_name;
    public String account_note;
    public String account_data;
    public String account;

}
