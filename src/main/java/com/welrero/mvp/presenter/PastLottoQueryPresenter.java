/*
 * Loads one page of past lottery draws, optionally with a loading indicator on top of the page
 * states.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.PastLottoQueryBean;
import com.welrero.mvp.view.PastLottoQueryView;

import java.util.Map;

public class PastLottoQueryPresenter extends BasePresenter<PastLottoQueryView>{
    public PastLottoQueryPresenter(PastLottoQueryView baseView) {
        super(baseView);
    }

    public void initData(int page,boolean isShow) {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        // The extra loading indicator is used only when isShow is true, and each callback hides it
        // under the same condition.
        if (isShow)baseView.showLoading();
        Map<String, String> map = getMap();
        // page is sent as a decimal string; for example 2 becomes "2".
        map.put("page",page+"");
        addDisposable(api.getPastLotto(map), new BaseObserver<PastLottoQueryBean>(baseView) {
            @Override
            public void onSuccess(PastLottoQueryBean pastLottoQueryBean) {
                baseView.showContentPage();
                baseView.showData(pastLottoQueryBean);
                if (isShow)baseView.hideLoading();
            }

            @Override
            public void onError(String message) {
                // A message containing "activity not found" is treated as no data: the content
                // page is shown and showData receives null, so the view has to accept a null bean.
                // Other errors show the error page.
                if (message.contains("未找到活动")){
                    baseView.showContentPage();
                    baseView.showData(null);
                }else{
                    baseView.showErrorPage();
                }
                if (isShow)baseView.hideLoading();
            }
        });
    }
}
