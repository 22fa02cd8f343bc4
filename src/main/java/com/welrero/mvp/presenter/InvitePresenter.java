/*
 * Loads the invite summary in one request and passes each field to its own view setter: user
 * total, amount, pending amount, invite code, dirname as the share value, and the invite_man flag.
 * Any error shows the error page.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.InviteIncomeBean;
import com.welrero.mvp.view.InviteView;

public class InvitePresenter extends BasePresenter<InviteView> {

    public InvitePresenter(InviteView baseView) {
        super(baseView);
    }

    public void initData(){
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }

        addDisposable(api.getInviteIncome(getMap()), new BaseObserver<InviteIncomeBean>(baseView) {
            @Override
            public void onSuccess(InviteIncomeBean bean) {
                baseView.setInviteUserTotal(bean.user_total);
                baseView.setInviteIncomeTotalMoney(bean.amount);
                baseView.setInviteIncomePendingMoney(bean.wait_amount);
                baseView.setInviteCode(bean.invite_code);
                baseView.setShareDrCode(bean.dirname);
                baseView.setIsInviteMan(bean.invite_man);
                // The content page appears only after all six setters have run, and only when
                // isActive() is false.
                if (!baseView.isActive()) {
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String message) {
                baseView.showErrorPage();
            }
        });
    }
}
