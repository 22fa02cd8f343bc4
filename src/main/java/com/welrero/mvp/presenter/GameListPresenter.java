/*
 * Builds the game screen in two steps. initMenu loads the category menu and leaves out the
 * daily-task entry. initData then loads the game list for a chosen category. The menu call
 * controls the page state. The list call uses only an optional dialog and has its own rule for
 * empty results.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.GameBean;
import com.welrero.mvp.model.GameMenuBean;
import com.welrero.mvp.view.GameListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameListPresenter extends BasePresenter<GameListView> {
    public GameListPresenter(GameListView baseView) {
        super(baseView);
    }

    public void initMenu() {
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        addDisposable(api.getGameMenu(getMap()), new BaseObserver<List<GameMenuBean>>(baseView) {
            @Override
            public void onSuccess(List<GameMenuBean> res) {
                // A new list is built and res is left untouched. For example, menus [A, 每日任务, B]
                // become [A, B]. Each title must be non-null, since equals is called on it.
                List<GameMenuBean> menus = new ArrayList<>();
                for (int i = 0; i < res.size(); i++) {
                    if (res.get(i).title.equals("每日任务")) {//游戏页面不显示每日任务
                      }else{
                        menus.add(res.get(i));
                    }
                }
                baseView.showMenuData(menus);
                // The content page is shown on every success, unlike loaders that skip it when the
                // view is already active.
                baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
            }
        });
    }

    public void initData(String hot_category_id, boolean isShow) {
        // No full-page loader is used here, so switching categories only shows a dialog, and only
        // when isShow is true.
        if (isShow) {
            baseView.showLoading();
        }
        Map<String,String> map = getMap();
        map.put("hot_category_id",hot_category_id);
        addDisposable(api.getGameList(map), new BaseObserver<GameBean>(baseView) {
            @Override
            public void onSuccess(GameBean res) {
                baseView.setGameData(res.task_list);
                if (isShow) baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                // This exact server message means an empty category. It is shown as an empty list
                // instead of a failure, so the previous category's games are cleared.
                if (msg.equals("内容为空")) {
                    baseView.setGameData(new ArrayList<>());
                } else {
                    baseView.setFaild(msg);
                }
                // The dialog is hidden after either branch, but only if this call opened it.
                if (isShow) baseView.hideLoading();
            }
        });
    }
}
