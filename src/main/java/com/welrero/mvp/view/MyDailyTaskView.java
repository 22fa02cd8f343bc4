/*
 * Receives the whole list of daily task beans in one call, without paging.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.MyDailyTaskBean;

import java.util.List;

public interface MyDailyTaskView extends BaseView,Lifecycle {
    void showData(List<MyDailyTaskBean> list);

}
