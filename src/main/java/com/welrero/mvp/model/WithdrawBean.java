/*
 * Plain holder for withdraw-page data. Amounts and counts arrive as strings. Two CouponsBean
 * fields and a string list sit beside the scalar values, and all are read directly.
 */
package com.welrero.mvp.model;

import java.util.List;

public class WithdrawBean {
    public CouponsBean withdraw_20;
    public CouponsBean withdraw_50;
    public String balance;
    public String is_bind_wechat;
    public String alipay_account;
    public String alipay_name;
    public List<String> news;
    public String one_times;
    public String invite_man;
    public String mobile;
    public String full_name;
    public String total_num;
    public String need_num;
    public String is_finished_new;
    public String rem_two;

    public String need_rem_num;
}
