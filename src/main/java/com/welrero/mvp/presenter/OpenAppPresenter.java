/*
 * Two requests keyed by daily_id serve an app-install daily task: one records that the download
 * finished and one submits the task. Each reports success to its own view callback, and failures
 * are not handled here.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.view.OpenAppView;

import java.util.Map;

public class OpenAppPresenter extends BasePresenter<OpenAppView>{
    public OpenAppPresenter(OpenAppView baseView) {
        super(baseView);
    }

    /**
     * 下载完成
     * @param daily_id 每日任务 ID
     */
    public void appInstallbyDailyId(String daily_id) {
        Map<String, String> map  = getMap();
        map.put("daily_id",daily_id);
        // The Boolean result is not inspected, so any successful response, even one carrying
        // false, reaches the view as downloadSuccess.
        addDisposable(api.appInstallByDailyId(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.downloadSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     *  提交任务
     * @param daily_id 每日任务 ID
     */
    public void submitTaskByDailyId(String daily_id) {
        Map<String, String> map  = getMap();
        map.put("daily_id",daily_id);
        // Only this request uses the BaseObserver constructor with the true flag.
        addDisposable(api.submitTaskByDailyId(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.showTaskSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
