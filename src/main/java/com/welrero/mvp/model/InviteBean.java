/*
 * A page of invited users: a total and, for each, the amount, join time, id, nickname, avatar and
 * username.
 */
package com.welrero.mvp.model;

import java.io.Serializable;
import java.util.List;

public class InviteBean implements Serializable {

    public String total;
    public List<Data> lists;

    public class Data implements Serializable {
        public String amount;
        public String created_at;
        public String m_id;
        public String nick_name;
        public String headimg;
        public String username;
    }
}
