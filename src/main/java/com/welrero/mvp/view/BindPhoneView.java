/*
 * Phone binding contract: the implementer supplies the mobile number, code and invite code through
 * getters, and is told of code success, binding success and loaded tags.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.UserTagBean;

import java.util.List;

public interface BindPhoneView extends BaseView, Lifecycle {
    void showBindSuccess();

    void showData(List<UserTagBean> list);

    void showCodeSuccess();

    String getInviteCode();

    String getCode();

    String getMobile();
}
