/*
 * Daily task detail contract that receives the detail bean, item clicks as id, name and image
 * link, and start and rob results.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.DailyTaskDetailBean;

public interface DailyTaskDetailView extends BaseView,Lifecycle {
    void showData(DailyTaskDetailBean bean);
    void showItemClick(String id,String name,String imgLink);
    void startTaskSuccess();
    void showRobSuccess();
}
