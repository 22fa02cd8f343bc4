/*
 * Single callback that hands the implementer a fragment to select.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseFragment;
import com.welrero.base.BaseView;

public interface AllRuningTaskView extends BaseView {
    void selectFragment(BaseFragment fragment);
}
