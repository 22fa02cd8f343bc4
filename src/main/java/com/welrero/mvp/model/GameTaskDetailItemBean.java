/*
 * One sub-task of a game task, with reward values, demand, status flags, rank and granted coupons.
 */
package com.welrero.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GameTaskDetailItemBean implements Serializable{
    public String reward;//奖励
    public String wx_reward;//奖励
    public String demand;//要求
    public String type;//类型
    public String is_complete;//试玩完成
    public String is_play;//是否正在试玩
    public String cpl_id;//子任务id
    public String rank;//排名
    public String check_task;
    public String degree;
    public List<CouponsBean> get_coupons;

    /**
     * Returns 0.0 for a null or empty reward, else parses it, so "2.50" gives 2.5; a non-numeric
     * value throws NumberFormatException.
     */
    public Double getCommonReward() {
        if (TextUtils.isEmpty(reward)) {
            return 0.0;
        }
        return Double.parseDouble(reward);
    }

    /**
     * Same rule for wx_reward; it returns a boxed Double, not the raw string field it is named
     * after.
     */
    public Double getWx_reward() {
        if (TextUtils.isEmpty(wx_reward)) {
            return 0.0;
        }
        return Double.parseDouble(wx_reward);
    }
}
