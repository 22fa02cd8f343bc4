/*
 * Receives one page of screenshot task beans together with a page count.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.ScreenshotTaskBean;

import java.util.List;

public interface ScreenshotListView extends BaseView, Lifecycle {
    void setData(List<ScreenshotTaskBean> list, int pages);

}
