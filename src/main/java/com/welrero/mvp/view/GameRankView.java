/*
 * Single callback that receives the loaded game rank bean.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.GameRankBean;

public interface GameRankView extends BaseView,Lifecycle {
    void showData(GameRankBean bean);

}
