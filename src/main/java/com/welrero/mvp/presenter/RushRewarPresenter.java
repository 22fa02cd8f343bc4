/*
 * Loads the reward list and shows it on the content page, or the error page on failure.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.RushRewardBean;
import com.welrero.mvp.view.RushRewarView;

import java.util.List;

public class RushRewarPresenter extends BasePresenter<RushRewarView>{
    public RushRewarPresenter(RushRewarView baseView) {
        super(baseView);
    }

    /**
     * 获取奖励数据
     */
    public void initData() {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        addDisposable(api.getRushReward(getMap()), new BaseObserver<List<RushRewardBean>>(baseView) {
            @Override
            public void onSuccess(List<RushRewardBean> list) {
                // The content page is shown before resultSuccess on every success, whether or not
                // the view reported active.
                baseView.showContentPage();
                baseView.resultSuccess(list);
                // hideLoading is called on both paths even though this method never shows it.
                baseView.hideLoading();
            }

            @Override
            public void onError(String message) {
                // Failure switches to the error page in every case.
                baseView.showErrorPage();
                baseView.hideLoading();
            }
        });
    }
}
