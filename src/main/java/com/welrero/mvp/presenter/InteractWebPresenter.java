/*
 * Reports the start and the completion of an interactive link task for ad_id, both sent with type
 * "2". Neither method shows a loading indicator; each only hides it in both callbacks. finishLink
 * calls getInteractResult after either outcome, so the view moves on whether or not the server
 * accepted the completion.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.view.InteractWebView;

import java.util.Map;

public class InteractWebPresenter extends BasePresenter<InteractWebView> {

    public InteractWebPresenter(InteractWebView baseView) {
        super(baseView);
    }

    public void robLink(String ad_id) {
        Map<String, String> map = getMap();
        map.put("ad_id", ad_id);
        map.put("type", "2");
        // Both callbacks do the same thing, so the outcome of the claim is never passed to the
        // view.
        addDisposable(api.robLink(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {
                baseView.hideLoading();
            }

            @Override
            public void onError(String message) {
                baseView.hideLoading();
            }
        });
    }

    public void finishLink(String ad_id) {
        Map<String, String> map = getMap();
        map.put("ad_id", ad_id);
        map.put("type", "2");
        addDisposable(api.finishLink(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean result) {
                baseView.hideLoading();
                baseView.getInteractResult();
            }

            @Override
            public void onError(String message) {
                baseView.hideLoading();
                baseView.getInteractResult();
            }
        });
    }
}
