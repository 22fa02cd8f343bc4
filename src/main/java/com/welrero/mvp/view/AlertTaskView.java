/*
 * Contract for an implementer that shows the daily task list and a task's detail, and is told when
 * a task starts, is cancelled or is fetched.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.mvp.model.HomeAlertDailyTaskBean;
import com.welrero.mvp.model.HomeTaskBean;

public interface AlertTaskView extends BaseView {

    void showDailyTaskList(HomeAlertDailyTaskBean dailyTaskList);

    void startTaskSuccess();

    void showCancelSuccess();

    void getDailyTaskSuccess();

    void getDailyTaskListSuccess();

    void showTaskDetail(HomeTaskBean homeTaskBean, String modeType);
}
