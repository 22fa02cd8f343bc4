/*
 * Withdraw contract: getters supply the name, account, amount, mobile number and code, while
 * callbacks report code, data, Alipay and WeChat withdraw, one-click and failure results.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.ClickWithdrawOneBean;
import com.welrero.mvp.model.WithdrawBean;

public interface WithDrawView extends BaseView, Lifecycle {
    void showCodeSuccess();

    void setData(WithdrawBean bean);

    void withdrawAlipaySuccess();

    void withdrawWxSuccess();

    String getName();

    String getAccount();

    /**
     * The amount is returned as a string, not as a number.
     */
    String getAmount();

    String getMobile();

    String getCode();

    /**
     * Result of a one-click withdraw.
     */
    void clickOneResultSuccess(ClickWithdrawOneBean bean);

    void withdrawFaild(String msg);

}
