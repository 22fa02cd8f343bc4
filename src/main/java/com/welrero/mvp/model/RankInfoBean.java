/*
 * Serializable holder of a demand value, a reward and a list of entries.
 */
package com.welrero.mvp.model;

import java.io.Serializable;
import java.util.List;

public class RankInfoBean implements Serializable {
    public String all_demand;
    public String reward;
    public List<Data> data;

    /**
     * Non-static inner class, so serializing an entry also writes its enclosing RankInfoBean.
     */
    public class Data implements Serializable {
        public String account;
        public String created_at;
        public String is_complete;

    }

}
