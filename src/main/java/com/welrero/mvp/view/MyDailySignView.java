/*
 * Sign contract that receives the sign bean, a start-sign signal, and reward success or a failure
 * message.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.MyDailySignBean;

public interface MyDailySignView extends BaseView,Lifecycle {
    void showData(MyDailySignBean bean);

    void startSign();
    void getRewardSuccess();
    void getRewardFaild(String msg);
}
