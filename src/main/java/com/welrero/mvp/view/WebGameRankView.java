/*
 * Receives the rank bean, and a rank reward result that is typed only as Object.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.WebGameRankBean;

public interface WebGameRankView extends BaseView, Lifecycle {
    void showData(WebGameRankBean bean);

    void getRankRewardSuccess(Object object);
}
