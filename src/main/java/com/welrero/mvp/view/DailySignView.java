/*
 * Daily sign-in contract: setters receive the clock status, balance, day counts and ad images as
 * separate values, and then a sign result bean or a failure message arrives.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.DailySignBean;
import com.welrero.mvp.model.DailySignResultBean;

import java.util.List;

public interface DailySignView extends BaseView,Lifecycle{
    void setIsClock(String is_clock);
    void setBalance(String balance);
    void setClockDay(String day,String continuity);
    void setAdImage(List<DailySignBean.ImglinkBean> imglink);

    void showSignSuccessData(DailySignResultBean bean);
    void showSignFaild(String msg);
}
