/*
 * Loads the user's earnings ten entries per page, choosing between a first-page endpoint and a
 * load-more endpoint.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.EarnedBean;
import com.welrero.mvp.view.EarnedView;

import java.util.Map;

public class MyEarnPresenter extends BasePresenter<EarnedView>{
    public MyEarnPresenter(EarnedView baseView) {
        super(baseView);
    }

    /**
     * 获取我的赚币数据
     * @param isFirst
     * @param page
     */
    public void initData(boolean isFirst,int page) {
        if (!baseView.isActive()){baseView.showLoadingPage();}
        Map<String, String> map = getMap();
        map.put("pagesize","10");
        map.put("page", String.valueOf(page));
        // isFirst selects only the endpoint; the page number is sent to both. For example
        // initData(false, 3) calls getEarnedMore with page=3 and pagesize=10.
        addDisposable(isFirst?api.getEarned(map):api.getEarnedMore(map), new BaseObserver<EarnedBean>(baseView) {
            @Override
            public void onSuccess(EarnedBean earnedBean) {
                baseView.setData(earnedBean.data,earnedBean.total);
                if (!baseView.isActive()){
                    baseView.showContentPage();
                }
            }

            @Override
            public void onError(String message) {
                // A load-more failure also switches to the full error page.
                baseView.showErrorPage();
            }
        });
    }
}
