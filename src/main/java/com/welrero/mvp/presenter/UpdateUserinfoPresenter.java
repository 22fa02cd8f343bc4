/*
 * Saves the user's sex and birthday through updateUserInfo, with the loading indicator shown
 * before the request is sent.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BaseObserver;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.view.UserInfoUpdateView;

import java.util.Map;

public class UpdateUserinfoPresenter extends BasePresenter<UserInfoUpdateView> {
    public UpdateUserinfoPresenter(UserInfoUpdateView baseView) {
        super(baseView);
    }

    public void update(String sex, String birthday) {
        baseView.showLoading();
        Map<String, String> map = getMap();
        map.put("sex", sex);
        map.put("birthday", birthday);
        addDisposable(api.updateUserInfo(map), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean data) {
                // hideLoading runs on both paths. On success it runs before showSuccess, while an
                // error only clears the indicator and reports nothing else.
                baseView.hideLoading();
                baseView.showSuccess();
            }

            @Override
            public void onError(String msg) {
                baseView.hideLoading();
            }
        });
    }
}
