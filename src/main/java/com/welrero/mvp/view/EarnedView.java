/*
 * Receives one page of earned entries together with a page count.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.EarnedBean;

import java.util.List;

public interface EarnedView extends BaseView,Lifecycle {
    void setData(List<EarnedBean.Data> list,int pages);
}
