/*
 * One invite record: member total, amount, time and average.
 */
package com.welrero.mvp.model;

import java.io.Serializable;

public class InviteRecordBean implements Serializable{
    public String member_total;
    public String amount;
    public String created_at;
    public String avg;

}
