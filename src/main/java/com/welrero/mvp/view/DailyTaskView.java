/*
 * Daily task contract that receives the task bean and is told of task start, reward, task and
 * download success.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.DailyTaskBean;

public interface DailyTaskView extends BaseView,Lifecycle {
    void showData(DailyTaskBean bean);
    void startTaskSuccess();
    void getRewardSuccess();
    void showTaskSuccess();
    void showDownloadSuccess();
}
