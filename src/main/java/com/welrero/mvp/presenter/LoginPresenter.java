/*
 * Runs a three-step third-party login chain. First an authorization code is exchanged for an
 * access token and openid, then the user's profile is fetched with them, and finally the app's own
 * server is logged in to with the profile fields. Each step starts the next from its onSuccess, so
 * the order is fixed and a failure at any step ends the chain. The loading indicator is shown once
 * at the start and hidden once, either when a step fails or after the final login succeeds.
 */
package com.welrero.mvp.presenter;

import com.welrero.application.AppConstants;
import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.LoginBean;
import com.welrero.mvp.model.WXLoginTokenBean;
import com.welrero.mvp.model.WXLoginUserInfoBean;
import com.welrero.mvp.view.LoginView;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }


    public void getWXToken(String code){
        baseView.showLoading();
        // The first two steps use wxlogin_api with a fresh HashMap instead of getMap(), so
        // whatever getMap() supplies is not added to them. The app id and secret are read from
        // AppConstants.
        HashMap<String, String> map = new HashMap<>();
        map.put("grant_type", "authorization_code");
        map.put("appid", AppConstants.WX_APP_ID);
        map.put("secret", AppConstants.WX_APP_SECRET);
        map.put("code", code);
        addDisposable(wxlogin_api.getAccessToken(map), new BaseObserver<WXLoginTokenBean>(baseView) {
            @Override
            public void onSuccess(WXLoginTokenBean bean) {
                // Only access_token and openid are passed on; the rest of the token response is
                // not used here.
                getWXUserInfo(bean.access_token,bean.openid);


            }

            @Override
            public void onError(String message) {
                baseView.hideLoading();
            }
        });

    }

    public void getWXUserInfo(String access_token,String openid){
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("openid", openid);
        addDisposable(wxlogin_api.getUserInfo(map), new BaseObserver<WXLoginUserInfoBean>(baseView) {
            @Override
            public void onSuccess(WXLoginUserInfoBean bean) {
                // openid comes from this method's own parameter, not from the profile bean.
                doLogin(bean.unionid,bean.nickname,bean.headimgurl,openid);
            }

            @Override
            public void onError(String message) {
                baseView.hideLoading();
            }
        });
    }

    /**
     * Sends the profile with type "1". The parameters are final so the observer can pass nickname,
     * headimgurl and unionid to showLoginSuccess along with the server's bean.
     */
    public void doLogin(final String unionid, final String nickname, final String headimgurl, final String openid){
        Map<String, String> map = getMap();
        map.put("union_id", unionid);
        map.put("nick_name", nickname);
        map.put("headimg", headimgurl);
        map.put("openid", openid);
        map.put("type", "1");

        addDisposable(api.login(map), new BaseObserver<LoginBean>(baseView) {
            @Override
            public void onSuccess(LoginBean bean) {
                baseView.hideLoading();
                baseView.showLoginSuccess(bean,nickname,headimgurl,unionid);
            }

            @Override
            public void onError(String message) {
                baseView.hideLoading();
            }
        });
    }

}
