package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.UserTagBean;
import com.welrero.mvp.view.BindPhoneView;

import java.util.List;
import java.util.Map;

public class BindMobilePresenter extends BasePresenter<BindPhoneView> {
    public BindMobilePresenter(BindPhoneView baseView) {
        super(baseView);
    }

    /**
     *
     * @param username 手机号
     * @param code 验证码
     * @param invite_code 邀请码
     */
    public void bindMobilePhone(String username,String code, String invite_code,String tag_id) {
        // Every path out of the request calls hideLoading, so the loader never stays stuck on
        // screen.
        baseView.showLoading();
        Map<String,String> map = getMap();
        map.put("username",username);
        map.put("code",code);
        map.put("invite_code",invite_code);
        map.put("tag_id",tag_id);
        addDisposable(api.bindMobilePhone(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.hideLoading();
                baseView.showBindSuccess();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }
        });
    }

    public void getVerifyCode(String mobile) {
        baseView.showLoading();
        Map<String,String> map = getMap();
        map.put("mobile",mobile);
        // The "bind" type tells the server which flow this code is for; the same getVerifyCode
        // call serves other flows with other types.
        map.put("type","bind");
        addDisposable(api.getVerifyCode(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.showCodeSuccess();
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }
        });
    }

    /**
     * showLoadingPage and showContentPage run only while the view is not yet active, so a reload on an active
     * screen skips the page-state change. Errors always call showErrorPage.
     */
    public void initData() {
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        addDisposable(api.getUserTags(getMap()), new BaseObserver<List<UserTagBean>>(baseView) {
            @Override
            public void onSuccess(List<UserTagBean> res) {
                baseView.showData(res);
                if (!baseView.isActive()) {
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
            }
        });
    }
}
