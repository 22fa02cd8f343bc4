/*
 * Single callback, getInteractResult, which takes no data and returns nothing.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;

public interface InteractWebView extends BaseView,Lifecycle {
    void getInteractResult();
}
