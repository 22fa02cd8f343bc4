/*
 * Single callback that receives an integer id.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;

public interface MainView extends BaseView, Lifecycle {
    void showData(int id);

}
