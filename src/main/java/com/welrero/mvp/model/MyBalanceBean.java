/*
 * Serializable holder of balance and account-flag values, all kept as strings in public fields.
 */
package com.welrero.mvp.model;

import java.io.Serializable;

public class MyBalanceBean implements Serializable {
    public String balance;
    public String income_amount;
    public String is_pay_password;
    public String is_bind_wechat;
    public String recr_amount;

}
