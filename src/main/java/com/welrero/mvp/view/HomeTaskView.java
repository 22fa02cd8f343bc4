/*
 * Home task contract: a task bean on success, or a message on failure.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.mvp.model.HomeTaskBean;

public interface HomeTaskView extends BaseView {
    void showSuccess(HomeTaskBean bean);
    void showFaild(String msg);
}
