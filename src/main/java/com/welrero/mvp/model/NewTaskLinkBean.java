/*
 * Holds link entries and a finished value; Data is non-static, so it needs an enclosing instance.
 */
package com.welrero.mvp.model;

import java.util.List;

public class NewTaskLinkBean {

    public List<Data> links;
    public String finished;

    public class Data{
        public String id;
        public String link_name;
        public String link;
    }

}
