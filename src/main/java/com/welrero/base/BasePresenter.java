package com.welrero.base;

import io.reactivex.Observable;

import com.welrero.application.AppConstants;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.UserInfo;
import com.welrero.network.ApiService;
import com.welrero.network.RetrofitUtil;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the view and network services and owns all subscriptions started through addDisposable.
 */
public class BasePresenter<V extends BaseView> {
    public V baseView;

    protected ApiService api;

    protected ApiService wxlogin_api;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        api = RetrofitUtil.getInstance().getApi();
        wxlogin_api = RetrofitUtil.getCustomInstance().getCustomApi();
    }

    public void detachView() {
        // The view is cleared first so no callback reaches a destroyed screen while subscriptions
        // are disposed.
        this.baseView = null;
        removeDisposable();
    }

    public V getBaseView() {
        return baseView;
    }

    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    /**
     * 订阅并统一管理。
     * 封装了线程控制，然后方便父类析构。
     *
     * @param observable
     * @param observer
     */
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // Created lazily on the first subscription.
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(
                observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(observer)
        );
    }

    /**
     * activity/fragment的析构中使用。断开就不观察。
     */
    public void removeDisposable() {
        // The container is kept after dispose, unlike cancelDisposable, which also drops it so a
        // later addDisposable makes a new one.
        if (compositeDisposable != null) {//切断就取消。
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    /**
     * 取消并释放
     */
    public void cancelDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    /**
     * Common request parameters; a fresh map each call, with timestamp set to the current epoch
     * milliseconds.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", UserInfo.getApiToken());
        map.put("meid", AppConstants.getDeviceId());
        map.put("device", AppConstants.getPrimaryId());
        map.put("device2", AppConstants.getSecondaryId());
        map.put("platform", "android");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("system", ActivityUtils.getSystemVersion());
        map.put("version", ActivityUtils.getVersion());
        map.put("mobile_model", ActivityUtils.getMobileModel());
        map.put("ip", ActivityUtils.getIpAddress(MyApplication.getInstance().getAppContext()));
        map.put("wifiname", ActivityUtils.getWifiName());
        map.put("packages", ActivityUtils.getPackages());
        map.put("channel", ActivityUtils.getChannel());
        map.put("oaid", SharedPrefUtils.getOaid(MyApplication.getInstance()));

        return map;
    }
}
