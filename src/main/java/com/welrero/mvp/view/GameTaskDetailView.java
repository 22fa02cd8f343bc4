package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.DoubleCardBean;
import com.welrero.mvp.model.GameTaskDetailBean;
import com.welrero.mvp.model.RankInfoBean;
import com.welrero.mvp.model.RankRuleBean;

import java.util.List;

/**
 * Game task detail view. It reports rob, download, reward and rank outcomes separately.
 */
public interface GameTaskDetailView extends BaseView, Lifecycle {

    void showTaskModel(GameTaskDetailBean bean);
    void showRobSuccess();
    void startDownload(String url);
    /**
     * Returns a boxed Boolean, so callers that unbox it must handle a possible null.
     */
    Boolean isRank();
    void setRankInfoList(List<RankInfoBean> list);
    void setRankRewardList(List<RankRuleBean> list);
    void showIsDownSuccess();
    void showGetRewardSuccess(String msg);
    /**
     * Reward request with the chosen coupon's user coupon id and coupon id, empty without a coupon,
     * and the reward to show on success.
     */
    void getReward(String userCouponId,String couponId,String reward);
    String getId();
    void showTaskUnComplete();

    void showDoubleCard(DoubleCardBean bean);

    void showRobFaild(String msg);
    void showButtonClick();
}
