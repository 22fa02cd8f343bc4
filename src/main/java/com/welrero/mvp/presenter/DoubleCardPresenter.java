/*
 * Fetches one page of the double-card list, either all entries or only failed ones, and hands the
 * result to the view after switching to the content page.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.DoubleCardBean;
import com.welrero.mvp.view.DoubleCardView;

import java.util.Map;

public class DoubleCardPresenter extends BasePresenter<DoubleCardView> {
    public DoubleCardPresenter(DoubleCardView baseView) {
        super(baseView);
    }

    public void initData(int pageNum,boolean isAll) {
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        Map<String,String> map = getMap();
        // The page number is sent as text. For example, pageNum 2 becomes "2".
        map.put("page",pageNum+"");
        // The page size is fixed at 10, so the caller's page numbers count in steps of ten items.
        map.put("perPage","10");
        if (!isAll) {
            // The filter key is added only when isAll is false. When isAll is true the key is left
            // out entirely rather than sent as "0".
            map.put("only_fail","1");
        }
        addDisposable(api.getDoubleCardList(map), new BaseObserver<DoubleCardBean>(baseView) {
            @Override
            public void onSuccess(DoubleCardBean res) {
                // The content page is shown before the data is bound, even on a refresh of an
                // active view.
                baseView.showContentPage();
                baseView.showData(res);
            }

            @Override
            public void onError(String msg) {
                baseView.showErrorPage();
            }
        });
    }
}
