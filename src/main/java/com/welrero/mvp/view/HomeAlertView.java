/*
 * Alert result contract: a bean on success, or a code string on failure.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.mvp.model.HomeAlertBean;

public interface HomeAlertView extends BaseView {
    void showAlertSuccess(HomeAlertBean bean);
    void showAlertFaild(String code);
}
