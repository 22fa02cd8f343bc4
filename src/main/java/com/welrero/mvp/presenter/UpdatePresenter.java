/*
 * Checks for an app update once per update() call. The result goes to initUpdateData on success
 * and the error message goes to updateError, so the view hears back on both paths.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.UpdateBean;
import com.welrero.mvp.view.UpdateView;

public class UpdatePresenter extends BasePresenter<UpdateView>{

    public UpdatePresenter(UpdateView baseView) {
        super(baseView);
    }

    public void update(){
        addDisposable(api.checkUpdate(getMap()), new BaseObserver<UpdateBean>(baseView) {
            @Override
            public void onSuccess(UpdateBean data) {
                baseView.initUpdateData(data);
            }

            @Override
            public void onError(String msg) {
                baseView.updateError(msg);
            }
        });
    }

}
