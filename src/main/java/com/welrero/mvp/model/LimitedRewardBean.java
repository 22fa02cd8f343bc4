/*
 * Holds a single amount string for the limited reward.
 */
package com.welrero.mvp.model;

public class LimitedRewardBean {
    public String amount;
}
