/*
 * Find page contract that receives the page bean, an alert bean from a check, and daily task list
 * and task start results.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.FindBean;
import com.welrero.mvp.model.HomeAlertBean;

public interface FindView extends BaseView, Lifecycle {
    void showData(FindBean bean);

    void getDailyTaskListSuccess();

    void checkResult(HomeAlertBean homeAlertBean);

    void startTaskSuccess();
}
