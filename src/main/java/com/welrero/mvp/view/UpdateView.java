/*
 * Update contract: an update bean on success, or an error message.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.mvp.model.UpdateBean;

public interface UpdateView extends BaseView {
    void initUpdateData(UpdateBean updateBean);
    void updateError(String msg);
}
