/*
 * A page of income records: the total count and entries with time, amount, note, event and admin
 * description.
 */
package com.welrero.mvp.model;

import java.io.Serializable;
import java.util.List;

public class IncomeListBean implements Serializable{

    public String total;
    public List<list> lists;
    public class list implements Serializable {
        public String created_at;
        public String amount;
        public String note;
        public String event;
        public String admin_desc;
    }
}
