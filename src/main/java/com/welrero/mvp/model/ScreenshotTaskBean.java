/*
 * Holds one task list entry as strings and maps its md_type text to the list or screen to open,
 * plus a countdown number. The md_type tests are exact matches, so at most one of them is true for
 * a given entry.
 */
package com.welrero.mvp.model;

import android.text.TextUtils;

import java.util.List;

public class ScreenshotTaskBean {
    public String day;
    public String price;
    public String id;
    public String is_rob;
    public String status;
    public String status_text;
    public String name;
    public String is_continue;
    public String title;
    public String sub_name;
    public String end_at;
    public String ad_id;
    public List<String> image;
    public String reward;
    public String task_count;
    public String created_at;
    public String refused;
    public String md_type;
    public List<String>tags;//游戏标签
    public String tage_type;
    public String app_image;
    public String is_runing;
    public String countdown;
    public String is_over;
    //md_type 为 wall 时打开对应列表
    public boolean isOpenWallList(){
        // Null and empty both give false; the match is case-sensitive, so "Wall" gives false, and
        // the same holds for every md_type test below.
        if (md_type == null || TextUtils.isEmpty(md_type)){
            return false;
        }
        return "wall".equals(md_type);
    }

    //md_type 为 sign 时打开签到任务列表
    public boolean isOpenSignList(){
        if (md_type == null || TextUtils.isEmpty(md_type)){
            return false;
        }
        return "sign".equals(md_type);
    }


    //md_type 为 wechat 时打开微信任务列表
    public boolean isOpenWechatList(){
        if (md_type == null || TextUtils.isEmpty(md_type)){
            return false;
        }
        return "wechat".equals(md_type);
    }

    //md_type 为 common 时打开通用界面
    public boolean isOpenCommon(){
        if (md_type == null || TextUtils.isEmpty(md_type)){
            return false;
        }
        return "common".equals(md_type);
    }


    //md_type 为 wechatset 时打开对应界面
    public boolean isOpenWechatSet(){
        if (md_type == null || TextUtils.isEmpty(md_type)){
            return false;
        }
        return "wechatset".equals(md_type);
    }

    public long getTime(){
        // Parses countdown as a long: "90" gives 90, while empty, null, "1.5" or other text gives
        // 0.
        if (TextUtils.isEmpty(countdown)){
            return 0;
        }
        long time = 0;
        try {
            time = Long.parseLong(countdown);
        } catch (NumberFormatException e) {

        }
        return time;
    }
}
