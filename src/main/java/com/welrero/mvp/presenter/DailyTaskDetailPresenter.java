/*
 * Loads one daily task's detail by ad id, then lets the user grab or start it. initData uses the
 * page-state loaders. The two action methods report only success and ignore errors.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.DailyTaskDetailBean;
import com.welrero.mvp.view.DailyTaskDetailView;

import java.util.Map;

public class DailyTaskDetailPresenter extends BasePresenter<DailyTaskDetailView> {
    public DailyTaskDetailPresenter(DailyTaskDetailView baseView) {
        super(baseView);
    }

    /**
     * Unlike the other loaders, showContentPage runs on every success, even when the view is already
     * active.
     */
    public void initData(String ad_id) {
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        Map<String,String> map = getMap();
        // The detail endpoint is keyed by "ad_id", while the grab and start calls below send the
        // same kind of id under "daily_id".
        map.put("ad_id",ad_id);
        addDisposable(api.getDailyTaskDetail(map), new BaseObserver<DailyTaskDetailBean>(baseView) {
            @Override
            public void onSuccess(DailyTaskDetailBean res) {
                baseView.showData(res);
                baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
            }
        });
    }

    public void robScreenshotTaskbyDailyId(String ad_id) {
        Map<String, String> map = getMap();
        // Sends ad_id under "daily_id". On success the view gets showRobSuccess rather than a list
        // refresh.
        map.put("daily_id", ad_id);
        addDisposable(api.robScreenshotTaskByDailyId(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.showRobSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void startDailyTask(String ad_id) {
        Map<String, String> map = getMap();
        // The start request also uses the "daily_id" key. Failure leaves the view unchanged,
        // because onError is empty.
        map.put("daily_id", ad_id);
        addDisposable(api.startDailyTask(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.startTaskSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

}
