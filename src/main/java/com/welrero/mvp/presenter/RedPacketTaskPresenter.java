package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.AdTaskBean;
import com.welrero.mvp.model.RedPacketTaskBean;
import com.welrero.mvp.view.RedPacketTaskView;

import java.util.Map;

/**
 * Backs the promotion task screen: initData loads the task page, and the other methods accept,
 * cancel or rob tasks or claim rewards, each reporting success to its own view callback. Every
 * action method uses the BaseObserver constructor with the true flag and leaves failures
 * unhandled. Some arguments are used only to build the view callback and are not sent to the
 * server.
 */
public class RedPacketTaskPresenter extends BasePresenter<RedPacketTaskView>{
    public RedPacketTaskPresenter(RedPacketTaskView baseView) {
        super(baseView);
    }

    /**
     * 获取推广任务数据
     */
    public void initData() {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        addDisposable(api.getRedPacketTask(getMap()), new BaseObserver<RedPacketTaskBean>(baseView) {
            @Override
            public void onSuccess(RedPacketTaskBean redPacketTaskBean) {
                // The content page is shown on every success, including refreshes made while the
                // view reports active.
                baseView.showData(redPacketTaskBean);
                baseView.showContentPage();
            }

            @Override
            public void onError(String message) {
                baseView.showErrorPage();
            }
        });
    }

    /**
     * 接任务
     */
    public void getTask() {
        addDisposable(api.getTask(getMap()), new BaseObserver<AdTaskBean>(baseView,true) {
            @Override
            public void onSuccess(AdTaskBean adTaskBean) {
                baseView.showAlertTask(adTaskBean);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Cancels the task with the given ad id and calls showCancelTaskSuccess when the request
     * succeeds.
     */
    public void cancelTask(String ad_id) {
        Map<String, String> map = getMap();
        map.put("ad_id",ad_id);
        addDisposable(api.cancelTask(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.showCancelTaskSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }
    /**
     * 获取奖励
     */
    public void getReward(String step,String money) {
        // Only step is sent; money is captured by the callback and passed to showRewardSuccess, so
        // the amount shown comes from the caller rather than from the response.
        Map<String, String> map = getMap();
        map.put("step",step);
        addDisposable(api.getReward(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.showRewardSuccess(money);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * category is not sent to the server; it is returned to the view with id on success.
     */
    public void robTask(String id, String step, String category) {
        Map<String, String> map = getMap();
        // id is sent under the key ad_id together with step.
        map.put("ad_id",id);
        map.put("step",step);
        addDisposable(api.robTask(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.showRobTaskSuccess(id,category);
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
