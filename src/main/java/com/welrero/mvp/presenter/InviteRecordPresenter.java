/*
 * Loads one page of invite records, ten per page, and hands the returned list straight to the
 * view. Unlike the income and invite detail presenters, every error, including an empty result,
 * shows the error page.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.InviteRecordBean;
import com.welrero.mvp.view.InviteRecordView;

import java.util.List;
import java.util.Map;

public class InviteRecordPresenter extends BasePresenter<InviteRecordView> {

    public InviteRecordPresenter(InviteRecordView baseView) {
        super(baseView);
    }

    /**
     * The loading page is shown only while isActive() is false, and success switches to the
     * content page under the same test.
     */
    public void initData(int page){
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }

        Map<String, String> map = getMap();
        map.put("pagesize", "10");
        map.put("page", String.valueOf(page));
        addDisposable(api.getInviteRecord(map), new BaseObserver<List<InviteRecordBean>>(baseView) {
            @Override
            public void onSuccess(List<InviteRecordBean> list) {
                baseView.setData(list);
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
