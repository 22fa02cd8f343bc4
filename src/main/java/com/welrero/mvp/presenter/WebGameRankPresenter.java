/*
 * Fetches a game's ranking for a given date and claims a game's rank reward, reporting both to a
 * WebGameRankView. Both requests show the loading indicator and clear it on success and on
 * failure.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.WebGameRankBean;
import com.welrero.mvp.view.WebGameRankView;

import java.util.Map;

public class WebGameRankPresenter extends BasePresenter<WebGameRankView> {

    public WebGameRankPresenter(WebGameRankView baseView) {
        super(baseView);
    }

    /**
     * @param gameId 游戏id
     * @param date   排行榜时间
     */
    public void initData(String gameId, String date) {
        if (!baseView.isActive())
            baseView.showLoadingPage();
        // Besides the loading page, this also shows the loading indicator. Both callbacks clear it
        // before switching to the content or error page.
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("game_id", gameId);
        map.put("date", date);
        addDisposable(api.getWebGameRank(map), new BaseObserver<WebGameRankBean>(baseView) {
            @Override
            public void onSuccess(WebGameRankBean data) {
                baseView.showData(data);
                baseView.hideLoading();
                baseView.showContentPage();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
                baseView.showErrorPage();
            }
        });
    }

    public void getRankReward(final String gameId) {
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("game_id", gameId);
        // The reward response is untyped (Object) and passed unchanged to getRankRewardSuccess. A
        // failure only clears the indicator and reports nothing.
        addDisposable(api.getRankReward(map), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object data) {
                baseView.getRankRewardSuccess(data);
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }
        });
    }

}
