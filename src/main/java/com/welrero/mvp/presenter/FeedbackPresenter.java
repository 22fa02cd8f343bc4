/*
 * Sends a feedback text and contact email in one request and tells the view only when the server
 * accepts it.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.view.FeedbackView;

import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView baseView) {
        super(baseView);
    }

    public void submit(String desc, String email) {
        Map<String,String> map = getMap();
        map.put("desc",desc);
        map.put("email",email);
        // onError is empty, so on failure submitSuccess never runs and the form stays as it was.
        addDisposable(api.submitFeedback(map), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                baseView.submitSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
