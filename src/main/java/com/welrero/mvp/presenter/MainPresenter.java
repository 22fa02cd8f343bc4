/*
 * Fetches a single count for the main screen and ends on the content page whatever the outcome.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.view.MainView;

public class MainPresenter extends BasePresenter<MainView>{
    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    public void initData() {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        addDisposable(api.getMainCount(getMap()), new BaseObserver<Integer>(baseView) {
            @Override
            public void onSuccess(Integer integer) {
                baseView.showData(integer);
                baseView.showContentPage();
            }

            @Override
            public void onError(String message) {
                // A failed request is not shown as an error: the count falls back to 0 and the
                // content page is still shown, so success and failure both end on the content
                // page.
                baseView.showData(0);
                baseView.showContentPage();
            }
        });
    }
}
