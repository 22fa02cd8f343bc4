/*
 * Receives the running task list in one call, without a page count.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.RuningTaskBean;

import java.util.List;

public interface RuningTaskView extends BaseView,Lifecycle{
    void setData(List<RuningTaskBean> list);
}
