/*
 * Single callback that receives the list of rush reward beans on success.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.RushRewardBean;

import java.util.List;

public interface RushRewarView extends BaseView, Lifecycle {
    void resultSuccess(List<RushRewardBean> list);

}
