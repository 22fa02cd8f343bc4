/*
 * Drives a lottery screen through three separate requests on the shared api: the page data, a draw
 * code, and a list of interactive items. Each request is registered through addDisposable with a
 * BaseObserver bound to the view, and each callback reports back through a LottoView method. Only
 * initData and getCode manage loading indicators; the interactive list updates the view without
 * them and ignores failures.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.GetLottoCodeBean;
import com.welrero.mvp.model.InteractiveListBean;
import com.welrero.mvp.model.LottoBean;
import com.welrero.mvp.view.LottoView;

import java.util.Map;

public class LottoPresenter extends BasePresenter<LottoView>{
    public LottoPresenter(LottoView baseView) {
        super(baseView);
    }

    /**
     * 获取抽奖数据
     */
    public void initData() {
        // When the view reports not active, the full loading page is shown; otherwise the lighter
        // loading indicator is used. Both callbacks call hideLoading either way.
        if (!baseView.isActive()){
            baseView.showLoadingPage();
        }else{
            baseView.showLoading();
        }
        addDisposable(api.getLotto(getMap()), new BaseObserver<LottoBean>(baseView) {
            @Override
            public void onSuccess(LottoBean bean) {
                baseView.showContentPage();
                baseView.hideLoading();
                baseView.showData(bean);
            }

            @Override
            public void onError(String message) {
                // Failure switches to the error page even on a refresh where content was already
                // visible.
                baseView.showErrorPage();
                baseView.hideLoading();
            }
        });
    }


    /**
     * 获取抽奖码
     */
    public void getCode() {
        baseView.showLoading();
        addDisposable(api.getLottoCode(getMap()), new BaseObserver<GetLottoCodeBean>(baseView) {
            @Override
            public void onSuccess(GetLottoCodeBean bean) {
                baseView.hideLoading();
                baseView.getCodeResult(bean);
            }

            @Override
            public void onError(String message) {
                baseView.hideLoading();
            }
        });
    }

    /**
     * 获取互动列表数据
     */
    public void initInteractiveList() {
        Map<String, String> map = getMap();
        // The fixed type value "2" is added on top of the common parameters from getMap.
        map.put("type","2");
        addDisposable(api.getInteractiveList(map), new BaseObserver<InteractiveListBean>(baseView) {
            @Override
            public void onSuccess(InteractiveListBean bean) {
                baseView.interactiveResult(bean);
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
