/*
 * Backs a sign-in detail screen: initData loads the detail bean, and three action methods each
 * send one request and notify the view on success. getReward and getVideoReward both end in
 * getRewardSuccess, so that callback alone does not tell the view which reward succeeded;
 * startDailyTask ends in startTaskSuccess. Failures of the three actions are not handled in this
 * class.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.MyDailySignDetailBean;
import com.welrero.mvp.view.MyDailySignDetailView;

import java.util.Map;

public class MyDailySignDetailPresenter extends BasePresenter<MyDailySignDetailView>{
    public MyDailySignDetailPresenter(MyDailySignDetailView baseView) {
        super(baseView);
    }

    /**
     * 获取签到详情
     */
    public void initData() {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        addDisposable(api.getDailySignDetail(getMap()), new BaseObserver<MyDailySignDetailBean>(baseView) {
            @Override
            public void onSuccess(MyDailySignDetailBean bean) {
                // The content page is swapped in only when the view reports not active, the same
                // condition under which initData showed the loading page; the data is delivered in
                // both cases.
                if (!baseView.isActive()){
                    baseView.showContentPage();
                }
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
     * @param check_day 签到记录
     *
     *  领取签到奖励
     */
    public void getReward(String check_day) {
        Map<String, String> map = getMap();
        // check_day is passed through unchanged; no check is made here on its format or on a null
        // value.
        map.put("check_day",check_day);
        addDisposable(api.getDailySignReward(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.getRewardSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 完成视频任务获取奖励
     */
    public void getVideoReward() {
        addDisposable(api.getVideoReward(getMap()), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.getRewardSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 开始每日任务
     */
    public void startDailyTask(String daily_id) {
        Map<String, String> map = getMap();
        map.put("daily_id",daily_id);
        // Unlike the two reward calls, this request uses the BaseObserver constructor that takes
        // the extra true flag.
        addDisposable(api.startDailyTask(map), new BaseObserver<Boolean>(baseView ,true) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                baseView.startTaskSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
