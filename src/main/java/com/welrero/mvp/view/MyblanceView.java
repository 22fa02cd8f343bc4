/*
 * Single callback that receives the loaded balance bean.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.MyBalanceBean;

public interface MyblanceView extends BaseView,Lifecycle {
    void setData(MyBalanceBean bean);
}
