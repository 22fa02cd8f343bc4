/*
 * Loads the web-game list for a WebGameListView in one request. It shows the loading page first
 * when the view is not active, then either hands the list to showData or calls showErrorPage on
 * failure.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.WebGameListBean;
import com.welrero.mvp.view.WebGameListView;

import java.util.List;

public class WebGameListPresenter extends BasePresenter<WebGameListView> {

    public WebGameListPresenter(WebGameListView baseView) {
        super(baseView);
    }

    public void initData() {
        if (!baseView.isActive())
            baseView.showLoadingPage();
        // Unlike the other presenters, showContentPage is called on success even when the view is
        // already active.
        addDisposable(api.getWebGameList(), new BaseObserver<List<WebGameListBean>>(baseView) {
            @Override
            public void onSuccess(List<WebGameListBean> data) {
                // showData runs before showContentPage, so the view already has the list when it
                // switches pages.
                baseView.showData(data);
                baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
            }
        });
    }
}
