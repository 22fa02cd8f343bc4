/*
 * Wraps the list of game tasks under task_list.
 */
package com.welrero.mvp.model;

import java.util.List;

public class GameBean {

    public List<GameTaskBean> task_list;
}
