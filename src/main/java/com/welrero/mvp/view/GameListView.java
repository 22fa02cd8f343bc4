/*
 * Game list contract that receives game tasks, menu entries, a position to link, a failure
 * message, and the showToThirdTask signal.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.GameMenuBean;
import com.welrero.mvp.model.GameTaskBean;

import java.util.List;

public interface GameListView extends BaseView, Lifecycle {
    void setGameData(List<GameTaskBean> list);

    void showLinked(int position);

    void showMenuData(List<GameMenuBean> list);

    void setFaild(String msg);

    void showToThirdTask();
}
