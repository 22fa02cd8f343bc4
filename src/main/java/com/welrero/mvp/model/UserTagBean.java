/*
 * One tag group: a type name, a selection value and a list of tags with ids.
 */
package com.welrero.mvp.model;

import java.util.List;

public class UserTagBean {


    public String type_name;
    public String selection;
    public List<Data> data;

    public static class Data{
        public String id;
        public String type_id;
        public String tag;
    }

}
