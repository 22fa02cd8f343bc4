/*
 * Supplies the birthday and sex as strings and is told on success.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;

public interface UserInfoUpdateView extends BaseView {
    String getBirthday();
    String getSex();
    void showSuccess();
}
