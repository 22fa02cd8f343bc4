/*
 * Loads the user's own game list and puts its running entries on screen. A specific empty-content
 * error is treated as an empty list rather than an error page.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.MyGameBean;
import com.welrero.mvp.view.GameMyListView;

import java.util.ArrayList;

public class GameMyListPresenter extends BasePresenter<GameMyListView> {
    public GameMyListPresenter(GameMyListView baseView) {
        super(baseView);
    }

    public void initData() {
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        addDisposable(api.getMyGameList(getMap()), new BaseObserver<MyGameBean>(baseView) {
            @Override
            public void onSuccess(MyGameBean res) {
                // Only runing_list reaches the view; any other fields in MyGameBean are not shown
                // here.
                baseView.setGameData(res.runing_list);
                if (!baseView.isActive()) {
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String msg) {
                // This exact message means the user has no games. The content page appears with an
                // empty list, while any other message switches to the error page.
                if (msg.equals("内容为空")) {
                    if (!baseView.isActive()) {
                        baseView.showContentPage();
                    }
                    baseView.setGameData(new ArrayList<>());
                } else {
                    baseView.showErrorPage();
                }
            }
        });
    }
}
