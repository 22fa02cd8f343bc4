/*
 * Red packet task contract that receives the task bean, rob success with id and category, reward
 * success with id, cancel success, and an ad task bean.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.AdTaskBean;
import com.welrero.mvp.model.RedPacketTaskBean;

public interface RedPacketTaskView extends BaseView,Lifecycle {
    void showData(RedPacketTaskBean bean);
    void showRobTaskSuccess(String id, String category);
    void showRewardSuccess(String id);
    void showCancelTaskSuccess();
    void showAlertTask(AdTaskBean adTaskBean);
}
