/*
 * Receives one page of invite entries along with a page count.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.InviteBean;

import java.util.List;

public interface InviteDetailView extends BaseView,Lifecycle{
    void setData(List<InviteBean.Data> list,int pages);

}
