/*
 * Loads one lottery result by id and moves the view between its loading, content and error pages
 * depending on the outcome.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.LottoResultBean;
import com.welrero.mvp.view.LottoResultView;

import java.util.Map;

public class LottoResultBeanPresenter extends BasePresenter<LottoResultView> {
    public LottoResultBeanPresenter(LottoResultView baseView) {
        super(baseView);
    }

    public void initData(String data) {
        // Only the full loading page is used, and only when the view reports not active, so a
        // refresh keeps the current page until the result arrives.
        if (!baseView.isActive()){baseView.showLoadingPage();}
        Map<String, String> map = getMap();
        map.put("id",data);
        addDisposable(api.getLottoResult(map), new BaseObserver<LottoResultBean>(baseView) {
            @Override
            public void onSuccess(LottoResultBean bean) {
                baseView.showContentPage();
                baseView.showData(bean);
            }

            @Override
            public void onError(String message) {
                baseView.showErrorPage();
            }
        });
    }
}
