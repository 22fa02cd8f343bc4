/*
 * Single callback that hands the implementer a loaded double card bean.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.DoubleCardBean;

public interface DoubleCardView extends BaseView,Lifecycle{
    void showData(DoubleCardBean result);
}
