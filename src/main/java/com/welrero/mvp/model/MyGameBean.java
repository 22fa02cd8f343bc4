/*
 * Wraps a single list of GameTaskBean entries in the field runing_list.
 */
package com.welrero.mvp.model;

import java.util.List;

public class MyGameBean {

   public List<GameTaskBean> runing_list;
}
