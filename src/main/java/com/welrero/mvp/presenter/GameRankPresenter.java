/*
 * Loads a game ranking page, either by page alone or by page plus an id, and maps the response
 * onto the view's page states. Both methods build a request map from getMap() and send it through
 * the same api.getGameRank call. On success they switch to the content page before passing the
 * bean to showData. An error whose message contains one fixed server text is treated as an empty
 * result, shown as the content page with null data; any other error shows the error page.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.GameRankBean;
import com.welrero.mvp.view.GameRankView;

import java.util.Map;

public class GameRankPresenter extends BasePresenter<GameRankView> {

    public GameRankPresenter(GameRankView baseView) {
        super(baseView);
    }

    public void initData(int page){
        // The full-page loading state is shown only when isActive() is false, so calls made while
        // it is true skip it.
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }

        Map<String, String> map = getMap();
        map.put("page", page + "");
        addDisposable(api.getGameRank(map), new BaseObserver<GameRankBean>(baseView) {
            @Override
            public void onSuccess(GameRankBean bean) {
                baseView.showContentPage();
                baseView.showData(bean);
            }

            @Override
            public void onError(String message) {
                if (message.contains("未找到活动")){
                    baseView.showContentPage();
                    baseView.showData(null);
                }else {
                    baseView.showErrorPage();
                }
            }
        });
    }

    /**
     * Sends the same request as initData with an extra id key. isShow controls a separate loading
     * indicator: it is shown before the call and hidden in both callbacks, so it clears after
     * either outcome.
     */
    public void initLastData(int page,int id,boolean isShow){
        if (!baseView.isActive()) {
            baseView.showLoadingPage();
        }
        if (isShow){
            baseView.showLoading();
        }

        Map<String, String> map = getMap();
        map.put("page", page + "");
        map.put("id", id+"");
        addDisposable(api.getGameRank(map), new BaseObserver<GameRankBean>(baseView) {
            @Override
            public void onSuccess(GameRankBean bean) {
                baseView.showContentPage();
                baseView.showData(bean);
                if (isShow){
                    baseView.hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (message.contains("未找到活动")){
                    baseView.showContentPage();
                    baseView.showData(null);
                }else {
                    baseView.showErrorPage();
                }
                if (isShow){
                    baseView.hideLoading();
                }
            }
        });
    }
}
