/*
 * Invite earnings summary: amount and wait_amount, invite code, invite_man, directory name and
 * user total.
 */
package com.welrero.mvp.model;

public class InviteIncomeBean {
    public String amount;
    public String wait_amount;
    public String dirname;
    public String invite_code;
    public String invite_man;
    public String user_total;

}
