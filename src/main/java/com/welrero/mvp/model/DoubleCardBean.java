/*
 * A page of coupons: the total count plus the CouponsBean list.
 */
package com.welrero.mvp.model;

import java.util.List;

public class DoubleCardBean {

    public String total;
    public List<CouponsBean> data;
}
