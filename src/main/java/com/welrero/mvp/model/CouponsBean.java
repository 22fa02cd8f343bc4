/*
 * A user's coupon record, with its nested Coupon definition, the linked game task detail in ad,
 * and way_id and way_type.
 */
package com.welrero.mvp.model;

import java.io.Serializable;

public class CouponsBean implements Serializable {

    public String id;
    public String amount;
    public String status;
    public String created_at;
    public String updated_at;
    public String coupon_id;
    public String payment;
    public String note;
    public String m_id;
    public Coupon coupon;
    public String can_use;
    public String expiry_date;
    public String give_coupons;

    public static class Coupon implements Serializable {

        public String id;
        public String name;
        public String value;
        public String min_level;
        public String type;
        public String deleted_at;
        public String expire_in_days;
        public String created_at;
        public String updated_at;
        public String coupon_type;
    }

    /**
     * Java serialization of a CouponsBean also writes ad and coupon, so GameTaskDetailBean and
     * Coupon must stay Serializable.
     */
    public GameTaskDetailBean ad;
    public String way_id;
    public String way_type;
}
