/*
 * Loads one page of withdrawal records, ten per page, into an IncomeListDetailView together with
 * the parsed total. page is converted with String.valueOf, so 2 is sent as "2".
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.IncomeListBean;
import com.welrero.mvp.view.IncomeListDetailView;

import java.util.ArrayList;
import java.util.Map;

public class WithdrawDetailListPresenter extends BasePresenter<IncomeListDetailView> {

    public WithdrawDetailListPresenter(IncomeListDetailView baseView) {
        super(baseView);
    }

    public void initData(int page) {
        if (!baseView.isActive())
            baseView.showLoadingPage();
        Map<String, String> map = getMap();
        map.put("pagesize", "10");
        map.put("page", String.valueOf(page));
        addDisposable(api.getWithdrawDetailList(map), new BaseObserver<IncomeListBean>(baseView) {
            @Override
            public void onSuccess(IncomeListBean data) {
                int total = 0;
                // A total that fails to parse leaves total at 0 instead of aborting the update.
                // For example, "12" gives 12 and "x" gives 0.
                try {
                    total = Integer.parseInt(data.total);
                } catch (NumberFormatException e) {
                }
                baseView.setData(data.lists, total);
                if (!baseView.isActive())
                    baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                // This exact message is handled as an empty page: setData gets an empty list and
                // total 0. Here the content page is switched before setData, the reverse of the
                // order on the success path.
                if (msg.equals("内容为空")) {
                    if (!baseView.isActive())
                        baseView.showContentPage();
                    baseView.setData(new ArrayList<>(), 0);
                } else {
                    baseView.showErrorPage();
                }
            }
        });
    }
}
