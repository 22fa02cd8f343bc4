/*
 * Home screen contract whose setters each receive one piece of data: balance, today's and total
 * income, invite code, banners, ad-show data, running tasks, an alert bean, and new-user and sign
 * flags.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.BannerBean;
import com.welrero.mvp.model.HomeAdShowBean;
import com.welrero.mvp.model.HomeAlertBean;
import com.welrero.mvp.model.RuningTaskBean;

import java.util.List;

public interface HomeView extends BaseView, Lifecycle {
    void setBalance(String balance);

    void setIncomeToday(String incomeToday);

    void setIncomeTotal(String incomeTotal);

    void setInviteCode(String code);

    void addBanner(List<BannerBean> list);

    void setAdShow(HomeAdShowBean bean);

    void setRuningTask(List<RuningTaskBean> list);

    void showAlertSuccess(HomeAlertBean bean);

    /**
     * The new-user and sign flags arrive as strings, not as booleans.
     */
    void setIsNewUser(String isNewUser);

    void setIsSign(String isSign);

}
