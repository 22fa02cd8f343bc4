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
            baseView.onStart2();
        }

        Map<String, String> mMap = getMap();
        mMap.put("id", id);
        addDisposable(api.getGameTaskDetail(mMap), new BaseObserver<GameTaskDetailBean>(baseView) {
            @Override
            public void onSuccess(GameTaskDetailBean bean) {
                baseView.showTaskModel(bean);
                baseView.setRankRewardList(bean.rank_task);
                baseView.setRankInfoList(bean.rank_member_info);
                if (!baseView.isActive()) {
                    baseView.onRefresh2();
                }
            }

            @Override
            public void onError(String message) {
                baseView.onStop2();
            }
        });

    }

    public void robGameTask(String id){
        Map<String, String> mMap = getMap();
        mMap.put("id", id);
        addDisposable(api.robGameTask(mMap), new BaseObserver<Boolean>(baseView) {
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

    public void getReward(String id, String cpl_id, String flag, String names, String cid, String coupon_id, final String reward){
        baseView.showLoading();

        Map<String, String> mMap = getMap();
        mMap.put("id", id);
        mMap.put("cpl_id", cpl_id);
        mMap.put("type", flag);
        mMap.put("account_name", names);
        if (!TextUtils.isEmpty(cid)){
            mMap.put("user_coupon_id", cid);
        }
        if (!TextUtils.isEmpty(coupon_id)){
            mMap.put("coupon_id", coupon_id);
        }
        addDisposable(api.getGameTaskReward(mMap), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {
                baseView.showGetRewardSuccess(reward);
                baseView.hideLoading();
            }

            @Override
            public void onError(String message) {
                baseView.hideLoading();
            }
        });
    }

    public void isDownTask(String ad_id){
        Map<String, String> mMap = getMap();
        mMap.put("ad_id", ad_id);
        addDisposable(api.isDownTask(mMap), new BaseObserver<Boolean>(baseView) {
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
        Map<String, String> mMap = getMap();
        mMap.put("ad_id", ad_id);
        addDisposable(api.openTask(mMap), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void appInstall(String name,String packageName){
        Map<String, String> mMap = getMap();
        mMap.put("name", name);
        mMap.put("package_name", packageName);
        addDisposable(api.appInstall(mMap), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void adInstall(String ad_id){
        Map<String, String> mMap = getMap();
        mMap.put("ad_id", ad_id);
        addDisposable(api.adInstall(mMap), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void getDoubleCard(String ad_id,String cpl_id){
        Map<String, String> mMap = getMap();
        mMap.put("page", "1");
        mMap.put("perPage", "1000");
        mMap.put("ad_id", ad_id);
        mMap.put("cpl_id", cpl_id);
        addDisposable(api.getDoubleCard(mMap), new BaseObserver<DoubleCardBean>(baseView) {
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
