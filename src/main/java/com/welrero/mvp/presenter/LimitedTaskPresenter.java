/*
 * Loads the limited task, claims its reward, and fetches the bound-account withdrawal data for a
 * LimitedTaskView. Any error in initData still shows the content page, with showData(null), so the
 * view receives a null bean in that case. Reward and binding errors are ignored.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.LimitedRewardBean;
import com.welrero.mvp.model.LimitedTaskBean;
import com.welrero.mvp.model.WithdrawBean;
import com.welrero.mvp.view.LimitedTaskView;

public class LimitedTaskPresenter extends BasePresenter<LimitedTaskView> {

    public LimitedTaskPresenter(LimitedTaskView baseView) {
        super(baseView);
    }

    public void initData(){
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        addDisposable(api.getLimitedTask(getMap()), new BaseObserver<LimitedTaskBean>(baseView) {
            @Override
            public void onSuccess(LimitedTaskBean bean) {
                // The data is set before the content page is shown, and the content page is shown
                // without the isActive() check that other presenters use.
                baseView.showData(bean);
                baseView.showContentPage();
            }

            @Override
            public void onError(String message) {
                baseView.showContentPage();
                baseView.showData(null);
            }
        });
    }

    public void getReward(){
        // This observer is built with an extra true argument that the other observers here do not
        // pass. onSuccess forwards only the bean's amount.
        addDisposable(api.getLimitedReward(getMap()), new BaseObserver<LimitedRewardBean>(baseView,true) {
            @Override
            public void onSuccess(LimitedRewardBean bean) {
                baseView.showRewardSuccess(bean.amount);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void initBindWXData(){
        addDisposable(api.getBindWXData(getMap()), new BaseObserver<WithdrawBean>(baseView) {
            @Override
            public void onSuccess(WithdrawBean bean) {
                baseView.setBindData(bean);
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
