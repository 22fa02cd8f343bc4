/*
 * One lottery activity held in private string fields (ids, rewards, times, counts, status) plus a
 * list of codes, each reached through a plain getter and setter. No accessor checks or converts
 * its value, so nulls and numeric text pass through unchanged and callers parse counts themselves.
 */
package com.welrero.mvp.model;

import java.util.List;

public class LottoBean {

    private String ac_id;
    private String all_reward;
    private String open_reward_time;
    private String reward_count;
    private String phase;
    private String remain_times;
    private String status;
    private String activity_member_count;
    private String activity_code_count;
    /**
     * Each entry is one code string.
     */
    private List<String> code;

    public String getAc_id() {
        return ac_id;
    }

    public void setAc_id(String ac_id) {
        this.ac_id = ac_id;
    }

    public String getAll_reward() {
        return all_reward;
    }

    public void setAll_reward(String all_reward) {
        this.all_reward = all_reward;
    }

    public String getOpen_reward_time() {
        return open_reward_time;
    }

    public void setOpen_reward_time(String open_reward_time) {
        this.open_reward_time = open_reward_time;
    }

    public String getReward_count() {
        return reward_count;
    }

    public void setReward_count(String reward_count) {
        this.reward_count = reward_count;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getRemain_times() {
        return remain_times;
    }

    public void setRemain_times(String remain_times) {
        this.remain_times = remain_times;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActivity_member_count() {
        return activity_member_count;
    }

    public void setActivity_member_count(String activity_member_count) {
        this.activity_member_count = activity_member_count;
    }

    public String getActivity_code_count() {
        return activity_code_count;
    }

    public void setActivity_code_count(String activity_code_count) {
        this.activity_code_count = activity_code_count;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<String> getCode() {
        return code;
    }

    /**
     * Keeps the caller's list as it is; a null list stays null and getCode then returns null.
     */
    public void setCode(List<String> code) {
        this.code = code;
    }
}
