/*
 * Loads one page of income records, ten per page and filtered by an event value, and passes the
 * list with the parsed record total to the view. An error carrying one fixed server message is
 * read as an empty result and shown as an empty list with total 0. Any other error shows the error
 * page.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.IncomeListBean;
import com.welrero.mvp.view.IncomeListDetailView;

import java.util.ArrayList;
import java.util.Map;

public class IncomeDetailListPresenter extends BasePresenter<IncomeListDetailView> {

    public IncomeDetailListPresenter(IncomeListDetailView baseView) {
        super(baseView);
    }

    /**
     * The loading page is shown only when isActive() is false, and success switches to the content
     * page under the same check.
     */
    public void initData(int page,String event){
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }

        Map<String, String> map = getMap();
        map.put("pagesize", "10");
        map.put("page", String.valueOf(page));
        map.put("event", event);
        addDisposable(api.getIncomeList(map), new BaseObserver<IncomeListBean>(baseView) {
            @Override
            public void onSuccess(IncomeListBean bean) {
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
                // The message must match exactly rather than as a substring, so any other wording
                // falls through to the error page.
                if (message.equals("内容为空")){
                    if (!baseView.isActive()) {
                        baseView.showContentPage();
                    }
                    baseView.setData(new ArrayList<>(),0);
                }else {
                    baseView.showErrorPage();
                }
            }
        });
    }
}
