package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.mvp.model.LoginBean;

/**
 * Login success hands over the bean together with the WeChat nickname, avatar url and union id.
 */
public interface LoginView extends BaseView {
    void showLoginSuccess(LoginBean bean, String nickname, String headimgurl, String unionid);
}
