/*
 * Drives the daily sign-in screen. initData fetches the sign info and spreads its fields across
 * several view setters. doDailySign posts the sign-in and reports either the result bean or the
 * error message. A loading dialog wraps the sign-in call and is hidden on both paths.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.DailySignBean;
import com.welrero.mvp.model.DailySignResultBean;
import com.welrero.mvp.view.DailySignView;

public class DailySignPresenter extends BasePresenter<DailySignView> {
    public DailySignPresenter(DailySignView baseView) {
        super(baseView);
    }

    public void initData() {
        // The full-page loader shows only on the first load. A refresh of an active view updates
        // the data in place.
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        addDisposable(api.getDailySignInfo(getMap()), new BaseObserver<DailySignBean>(baseView) {
            @Override
            public void onSuccess(DailySignBean bean) {
                baseView.setAdImage(bean.adv_red_pack_img);
                baseView.setBalance(bean.amount);
                // clock_day feeds both setClockDay, paired with clock_in_day, and setIsClock, so
                // both views stay in step with one value.
                baseView.setClockDay(bean.clock_in_day,bean.clock_day);
                baseView.setIsClock(bean.clock_day);
                if (!baseView.isActive()) {
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
            }
        });

    }

    public void doDailySign() {
        baseView.showLoading();
        addDisposable(api.doDailySign(getMap()), new BaseObserver<DailySignResultBean>(baseView) {
            @Override
            public void onSuccess(DailySignResultBean bean) {
                baseView.showSignSuccessData(bean);
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                // The failure message goes to the view before the dialog is hidden, matching the
                // order used on success.
                baseView.showSignFaild(msg);
                baseView.hideLoading();
            }
        });
    }
}
