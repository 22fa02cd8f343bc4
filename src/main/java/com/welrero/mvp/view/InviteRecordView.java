/*
 * Receives the invite record list in one call, with no paging arguments.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.InviteRecordBean;

import java.util.List;

public interface InviteRecordView extends BaseView,Lifecycle {
    void setData(List<InviteRecordBean> list);
}
