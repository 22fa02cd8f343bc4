/*
 * Sign detail contract that receives the detail bean and is told of task start and reward success.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.MyDailySignDetailBean;

public interface MyDailySignDetailView extends BaseView,Lifecycle {
    void showData(MyDailySignDetailBean bean);
    void startTaskSuccess();
    void getRewardSuccess();
}
