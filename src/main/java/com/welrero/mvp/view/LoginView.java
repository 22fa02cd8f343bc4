package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.mvp.model.LoginBean;

/**
 * Login success hands over the bean together with the key, mobile and sec strings used.
 */
public interface LoginView extends BaseView {
    void showLoginSuccess(LoginBean bean, String key, String mobile, String sec);
}
