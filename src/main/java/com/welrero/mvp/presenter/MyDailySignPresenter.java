/*
 * Drives the daily sign-in screen: initData loads the sign-in state, startSign signs for a given
 * day, and getReward claims a reward by record id. startSign reports back through the same view
 * method whether the request succeeds or fails, while getReward gives the view a separate failure
 * callback that carries the message.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.MyDailySignBean;
import com.welrero.mvp.view.MyDailySignView;

import java.util.Map;

public class MyDailySignPresenter extends BasePresenter<MyDailySignView>{
    public MyDailySignPresenter(MyDailySignView baseView) {
        super(baseView);
    }

    /**
     * 获取每日签到数据
     */
    public void initData() {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        addDisposable(api.getDailySign(getMap()), new BaseObserver<MyDailySignBean>(baseView) {
            @Override
            public void onSuccess(MyDailySignBean bean) {
                if (!baseView.isActive()){baseView.showContentPage();}
                baseView.showData(bean);
            }

            @Override
            public void onError(String message) {
                baseView.showErrorPage();
            }
        });
    }

    /**
     *
     * @param check_day 签到的日期
     *
     */
    public void startSign(String check_day) {
        Map<String, String> map = getMap();
        map.put("check_day",check_day);
        addDisposable(api.startSign(map), new BaseObserver<Integer>(baseView, true) {
            @Override
            public void onSuccess(Integer integer) {
                baseView.startSign();
            }

            @Override
            public void onError(String message) {
                // Failure also calls startSign, so the view hears that the attempt ended either
                // way; the Integer from a successful call is not used.
                baseView.startSign();
            }
        });
    }

    /**
     *
     * @param ext_id 签到记录 ID
     *
     *  领取签到奖励
     */
    public void getReward(String ext_id) {
        Map<String, String> map = getMap();
        map.put("ext_id",ext_id);
        addDisposable(api.getSignReward(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.getRewardSuccess();
            }

            @Override
            public void onError(String message) {
                // The error message is forwarded so the view can show why the claim failed.
                baseView.getRewardFaild(message);
            }
        });
    }
}
