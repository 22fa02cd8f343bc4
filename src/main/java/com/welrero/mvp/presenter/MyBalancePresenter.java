/*
 * Loads the user's balance and hands it to the view through setData, using the full loading and
 * content pages only when the view reports not active.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.MyBalanceBean;
import com.welrero.mvp.view.MyblanceView;

public class MyBalancePresenter extends BasePresenter<MyblanceView>{
    public MyBalancePresenter(MyblanceView baseView) {
        super(baseView);
    }

    public void initData() {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        addDisposable(api.getMyBalance(getMap()), new BaseObserver<MyBalanceBean>(baseView) {
            @Override
            public void onSuccess(MyBalanceBean bean) {
                baseView.setData(bean);
                // showContentPage is called only when the view reports inactive; otherwise the data is
                // set without ending a refresh.
                if (!baseView.isActive()){
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String message) {
                // Errors switch to the error page in every case, including a refresh made while
                // the view reported active, where the success path would not have touched the page
                // state.
                baseView.showErrorPage();
            }
        });
    }
}
