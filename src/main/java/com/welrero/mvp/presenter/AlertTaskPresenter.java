/*
 * Loads task details for a home-dialog tab and sends the user's daily-task actions to the server.
 * Each method starts from a fresh getMap() parameter map, adds its own keys, and passes the
 * request to addDisposable. The request's BaseObserver forwards only success to a matching
 * AlertTaskView callback. Apart from the toast in cancelScreenshotTaskbyDailyId, errors produce no
 * view call here.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.HomeAlertDailyTaskBean;
import com.welrero.mvp.model.HomeTaskBean;
import com.welrero.mvp.view.AlertTaskView;
import com.welrero.utils.HomeDialogUtil;
import com.welrero.utils.ToastUtils;

import java.util.Map;

import io.reactivex.Observable;

public class AlertTaskPresenter extends BasePresenter<AlertTaskView> {
    public AlertTaskPresenter(AlertTaskView baseView) {
        super(baseView);
    }

    /**
     * Picks one of six endpoints by comparing type with the HomeDialogUtil tab constants in order;
     * any value that matches none falls through to getDefaultTask. type must be non-null, since
     * equals is called on it.
     */
    public void showTaskDetail(final String type) {
        Observable<HomeTaskBean> observable = null;
        if (type.equals(HomeDialogUtil.tabHighReward)) {
            observable = api.getHighRewardTask(getMap());
        } else if (type.equals(HomeDialogUtil.tabGame)) {
            observable = api.getGameTask(getMap());
        } else if (type.equals(HomeDialogUtil.tabSimple)) {
            observable = api.getSimpleTask(getMap());
        } else if (type.equals(HomeDialogUtil.tabDaily)) {
            observable = api.getDailyTask(getMap());
        } else if (type.equals(HomeDialogUtil.tabRandomSign)) {
            observable = api.getRandomSignTask(getMap());
        }else {
            observable = api.getDefaultTask(getMap());
        }
        // type is final so the callback can hand it back with the result, which tells the view
        // which tab the detail belongs to.
        addDisposable(observable, new BaseObserver<HomeTaskBean>(baseView,true) {
            @Override
            public void onSuccess(HomeTaskBean res) {
                baseView.showTaskDetail(res,type);
            }

            @Override
            public void onError(String msg) {
                msg.contains("暂无该类型任务");
            }
        });
    }

    /**
     * Errors are swallowed, so on failure the view keeps whatever list it already shows.
     */
    public void getDailyTaskList() {
        addDisposable(api.getAlertDailyTaskList(getMap()), new BaseObserver<HomeAlertDailyTaskBean>(baseView) {
            @Override
            public void onSuccess(HomeAlertDailyTaskBean res) {
                baseView.showDailyTaskList(res);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void robScreenshotTaskbyDailyId(String ad_id) {
        Map<String, String> map = getMap();
        // The parameter is named ad_id, but the server receives it under the key "daily_id".
        map.put("daily_id", ad_id);
        addDisposable(api.robScreenshotTaskByDailyId(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.getDailyTaskSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void robDailyTaskList(String ad_ids) {
        Map<String, String> map = getMap();
        // The string is sent as given, so the caller decides how several ids are joined into one
        // value.
        map.put("daily_ids", ad_ids);
        addDisposable(api.robDailyTaskList(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.getDailyTaskListSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void startDailyTask(String ad_id) {
        Map<String, String> map = getMap();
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

    public void cancelScreenshotTask(String ad_id, String type, String cancel_reason) {
        Map<String, String> map = getMap();
        // This cancel sends the id under "id" plus a cancel type and reason, whereas
        // cancelScreenshotTaskbyDailyId sends only "daily_id".
        map.put("id", ad_id);
        map.put("cancel_type", type);
        map.put("cancel_reason", cancel_reason);
        addDisposable(api.cancelScreenshotTask(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.showCancelSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void cancelScreenshotTaskbyDailyId(String daily_id) {
        Map<String, String> map = getMap();
        map.put("daily_id", daily_id);
        addDisposable(api.cancelScreenshotTaskByDailyId(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.showCancelSuccess();
            }

            @Override
            public void onError(String msg) {
                // Shows the server's message, so a failed cancel is the only action in this class
                // that tells the user why.
                ToastUtils.showShortToast(msg);
            }
        });
    }
}
