/*
 * New task contract: it receives a page of link entries with a page count, supplies the link id,
 * and is told of link, browse and guide events.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.NewTaskLinkBean;

import java.util.List;

public interface NewTaskView extends BaseView,Lifecycle {
    void showData(List<NewTaskLinkBean.Data> list,int pages);
    void showLinkSuccess();
    void showBrowseSuccess();
    String getLinkId();

    void showGuide();
}
