/*
 * Receives a list of game task beans, the only method declared here.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.GameTaskBean;

import java.util.List;

public interface GameMyListView extends BaseView, Lifecycle {
    void setGameData(List<GameTaskBean> list);
}
