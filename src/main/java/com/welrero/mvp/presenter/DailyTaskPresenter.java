/*
 * Backs the daily-task list: loading it, starting a task, submitting it, collecting rewards and
 * recording an app install. Every action sends a fresh parameter map with its id under "daily_id"
 * or "daily_ids", and each reports success through its own view callback. All error handlers here
 * are empty, so a failed action leaves the view as it was.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.DailyTaskBean;
import com.welrero.mvp.view.DailyTaskView;

import java.util.Map;

public class DailyTaskPresenter extends BasePresenter<DailyTaskView> {
    public DailyTaskPresenter(DailyTaskView baseView) {
        super(baseView);
    }

    /**
     * showContentPage always runs after showData, whether the view was active or not.
     */
    public void initData() {
        if (!baseView.isActive()) {
            // The full-page loader appears only before the view is active. A refresh of an active
            // screen keeps its content visible during the request.
            baseView.showLoadingPage();
        }
        addDisposable(api.getDailyTaskList(getMap()), new BaseObserver<DailyTaskBean>(baseView) {
            @Override
            public void onSuccess(DailyTaskBean bean) {
                baseView.showData(bean);
                baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
            }
        });
    }

    public void startDailyTask(String daily_id) {
        Map<String, String> map = getMap();
        map.put("daily_id", daily_id);
        // Success means the server accepted the start; the view decides what happens next.
        addDisposable(api.startDailyTask(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                // 开始任务
                baseView.startTaskSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void submitTaskByDailyId(String daily_id) {
        Map<String, String> map = getMap();
        map.put("daily_id", daily_id);

        // Submission is keyed by one daily id, and the view is told only on success.
        addDisposable(api.submitTaskByDailyId(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                // 提交成功
                baseView.showTaskSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void getReward(String daily_ids) {
        Map<String, String> map = getMap();
        // Unlike the single-id calls, this sends "daily_ids", a string the caller has already
        // joined, so one request can claim several rewards.
        map.put("daily_ids", daily_ids);
        addDisposable(api.getDailyTaskReward(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                // 领取奖励成功
                baseView.getRewardSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    // 下载
    public void appInstallbyDailyId(String daily_id) {
        Map<String, String> map = getMap();
        // Reports that an app tied to this daily task was installed.
        map.put("daily_id", daily_id);
        // Unlike the other actions in this class, this observer is built without the true flag.
        addDisposable(api.appInstallByDailyId(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.showDownloadSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
