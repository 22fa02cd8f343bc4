/*
 * Loads one page of invite details, ten per page, and passes the list with the parsed total to the
 * view. One fixed server message is treated as an empty page with total 0; other errors show the
 * error page.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.InviteBean;
import com.welrero.mvp.view.InviteDetailView;

import java.util.ArrayList;
import java.util.Map;

public class InviteDetailPresenter extends BasePresenter<InviteDetailView> {

    public InviteDetailPresenter(InviteDetailView baseView) {
        super(baseView);
    }

    /**
     * The loading page is shown only when isActive() is false, and the success path uses the same
     * test before showing content.
     */
    public void initData(int page){
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }

        Map<String, String> map = getMap();
        map.put("pagesize", "10");
        map.put("page", String.valueOf(page));
        addDisposable(api.getInviteDetail(map), new BaseObserver<InviteBean>(baseView) {
            @Override
            public void onSuccess(InviteBean bean) {
                int total = 0;
                try {
                    total = Integer.parseInt(bean.total);
                }catch (NumberFormatException e){
                    // total stays 0 when it is not a number
                }
                baseView.setData(bean.lists,total);
                if (!baseView.isActive()) {
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String message) {
                // Here the empty data is set before the content page is shown, the reverse of the
                // order IncomeDetailListPresenter uses.
                if (message.equals("内容为空")){
                    baseView.setData(new ArrayList<>(),0);
                    if (!baseView.isActive()) {
                        baseView.showContentPage();
                    }
                }else {
                    baseView.showErrorPage();
                }
            }
        });
    }
}
