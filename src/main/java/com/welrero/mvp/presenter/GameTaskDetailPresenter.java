/*
 * Drives a game task detail screen: loading the task, claiming it, collecting its reward, fetching
 * reward cards, and reporting download, open and install events to the server. Each method builds
 * a request map from getMap(), adds its keys, and hands the api call to addDisposable with a
 * BaseObserver that forwards the result to the view. Apart from isDownTask's success callback, the
 * report calls leave both callbacks empty, so the view hears nothing about their outcome.
 * getReward is the only method that shows and hides a loading indicator.
 */
package com.welrero.mvp.presenter;

import android.text.TextUtils;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.DoubleCardBean;
import com.welrero.mvp.model.GameTaskDetailBean;
import com.welrero.mvp.view.GameTaskDetailView;

import java.util.Map;

public class GameTaskDetailPresenter extends BasePresenter<GameTaskDetailView> {

    public GameTaskDetailPresenter(GameTaskDetailView baseView) {
        super(baseView);
    }

    public void initData(String id){
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }

        Map<String, String> map = getMap();
        map.put("id", id);
        addDisposable(api.getGameTaskDetail(map), new BaseObserver<GameTaskDetailBean>(baseView) {
            @Override
            public void onSuccess(GameTaskDetailBean bean) {
                // The whole bean goes to showTaskModel first, then its rank_task and
                // rank_member_info lists go to their own setters. The content page is switched to
                // only when isActive() is false.
                baseView.showTaskModel(bean);
                baseView.setRankRewardList(bean.rank_task);
                baseView.setRankInfoList(bean.rank_member_info);
                if (!baseView.isActive()) {
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showErrorPage();
            }
        });

    }

    /**
     * Claims the task with the given id. The server's error message is passed unchanged to
     * showRobFaild.
     */
    public void robGameTask(String id){
        Map<String, String> map = getMap();
        map.put("id", id);
        addDisposable(api.robGameTask(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {
                baseView.showRobSuccess();
            }

            @Override
            public void onError(String message) {
                baseView.showRobFaild(message);
            }
        });
    }

    /**
     * The reward argument is not sent to the server. It is only echoed back through
     * showGetRewardSuccess on success, and it is final so the observer can read it.
     */
    public void getReward(String id, String cpl_id, String type, String account_name, String user_coupon_id, String coupon_id, final String reward){
        baseView.showLoading();

        Map<String, String> map = getMap();
        map.put("id", id);
        map.put("cpl_id", cpl_id);
        map.put("type", type);
        map.put("account_name", account_name);
        // The two coupon keys are optional: a null or empty value leaves its key out of the
        // request rather than sending it blank. For example, user_coupon_id "" with coupon_id "7"
        // sends only coupon_id.
        if (!TextUtils.isEmpty(user_coupon_id)){
            map.put("user_coupon_id", user_coupon_id);
        }
        if (!TextUtils.isEmpty(coupon_id)){
            map.put("coupon_id", coupon_id);
        }
        addDisposable(api.getGameTaskReward(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {
                baseView.showGetRewardSuccess(reward);
                baseView.hideLoading();
            }

            @Override
            public void onError(String message) {
                // On failure only the loading indicator is cleared; no message reaches the view
                // from here.
                baseView.hideLoading();
            }
        });
    }

    /**
     * Reports a download for ad_id. The view hears back only on success, through
     * showIsDownSuccess.
     */
    public void isDownTask(String ad_id){
        Map<String, String> map = getMap();
        map.put("ad_id", ad_id);
        addDisposable(api.isDownTask(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {
                baseView.showIsDownSuccess();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void openTask(String ad_id){
        Map<String, String> map = getMap();
        map.put("ad_id", ad_id);
        addDisposable(api.openTask(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void appInstall(String name,String packageName){
        Map<String, String> map = getMap();
        map.put("name", name);
        map.put("package_name", packageName);
        addDisposable(api.appInstall(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void adInstall(String ad_id){
        Map<String, String> map = getMap();
        map.put("ad_id", ad_id);
        addDisposable(api.adInstall(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void getDoubleCard(String ad_id,String cpl_id){
        Map<String, String> map = getMap();
        // Asks for page 1 with up to 1000 cards per page for this ad_id and cpl_id pair, and
        // passes the whole bean to showDoubleCard.
        map.put("page", "1");
        map.put("perPage", "1000");
        map.put("ad_id", ad_id);
        map.put("cpl_id", cpl_id);
        addDisposable(api.getDoubleCard(map), new BaseObserver<DoubleCardBean>(baseView) {
            @Override
            public void onSuccess(DoubleCardBean bean) {
                baseView.showDoubleCard(bean);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
