/*
 * Income list contract that receives one page of entries with a page count, and supplies the list
 * type.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.IncomeListBean;

import java.util.List;

public interface IncomeListDetailView extends BaseView,Lifecycle {
    void setData(List<IncomeListBean.list> list,int pages);
    String getType();
}
