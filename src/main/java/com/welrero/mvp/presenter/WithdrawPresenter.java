/*
 * Runs the withdrawal screen. initData loads the withdrawal info into the view, getVerifyCode
 * requests a code for a mobile number, and withDrawToWX or withDrawToAlipay submit the withdrawal
 * with that code. These four calls each end in a view callback on success and on error. The code
 * request and both submits show the loading indicator first and clear it on both paths, and the
 * two submits pass the server message to withdrawFaild. clickWithdrawOne uses no indicator and
 * ignores failures.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.ClickWithdrawOneBean;
import com.welrero.mvp.model.WithdrawBean;
import com.welrero.mvp.view.WithDrawView;

import java.util.Map;

public class WithdrawPresenter extends BasePresenter<WithDrawView> {

    public WithdrawPresenter(WithDrawView baseView) {
        super(baseView);
    }

    public void initData() {
        if (!baseView.isActive())
            baseView.showLoadingPage();
        addDisposable(api.getWithdrawInfo(getMap()), new BaseObserver<WithdrawBean>(baseView) {

            @Override
            public void onSuccess(WithdrawBean data) {
                baseView.setData(data);
                if (!baseView.isActive())
                    baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();

            }
        });
    }

    public void getVerifyCode(String mobile) {
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("mobile", mobile);
        // The type is fixed to withdraw, so every code requested here is tagged for withdrawal.
        map.put("type", "withdraw");
        addDisposable(api.getVerifyCode(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.showCodeSuccess();
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }
        });
    }

    /**
     * The annotation only silences an IDE duplicate-code warning against withDrawToAlipay and does
     * not change behavior.
     */
    @SuppressWarnings("Duplicates")
    public void withDrawToWX(String amount, String payName, String username, String verifyCode) {
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("amount", amount);
        map.put("pay_name", payName);
        map.put("username", username);
        map.put("code", verifyCode);
        addDisposable(api.withdrawToWx(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                // hideLoading comes first on both paths, so the indicator is gone before
                // withdrawWxSuccess or withdrawFaild updates the view.
                baseView.hideLoading();
                baseView.withdrawWxSuccess();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
                baseView.withdrawFaild(msg);
            }
        });
    }

    /**
     * Same flow as withDrawToWX, with alipay_name and alipay_account in place of pay_name, and
     * withdrawAlipaySuccess on success.
     */
    public void withDrawToAlipay(String amount, String alipayName, String username, String alipayAccount, String verifyCode) {
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("amount", amount);
        map.put("alipay_name", alipayName);
        map.put("username", username);
        map.put("code", verifyCode);
        map.put("alipay_account", alipayAccount);
        addDisposable(api.withdrawToAlipay(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                baseView.hideLoading();
                baseView.withdrawAlipaySuccess();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
                baseView.withdrawFaild(msg);
            }
        });
    }

    public void clickWithdrawOne() {
        // Sends only the base map. The result bean is passed whole to clickOneResultSuccess.
        addDisposable(api.clickWithdrawOne(getMap()), new BaseObserver<ClickWithdrawOneBean>(baseView) {
            @Override
            public void onSuccess(ClickWithdrawOneBean data) {
                baseView.clickOneResultSuccess(data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
