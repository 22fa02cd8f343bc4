/*
 * Receives the web game list in one call, with no paging.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.WebGameListBean;

import java.util.List;

public interface WebGameListView extends BaseView,Lifecycle {
    void showData(List<WebGameListBean> list);
}
