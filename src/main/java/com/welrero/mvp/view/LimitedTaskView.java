/*
 * Limited task contract that receives the task bean, a withdraw bean for binding data, and a
 * reward success message.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.LimitedTaskBean;
import com.welrero.mvp.model.WithdrawBean;

public interface LimitedTaskView extends BaseView,Lifecycle {
    void showData(LimitedTaskBean bean);
    void setBindData(WithdrawBean withdrawBean);
    void showRewardSuccess(String msg);
}
