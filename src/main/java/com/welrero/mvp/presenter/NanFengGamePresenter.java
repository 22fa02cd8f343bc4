/*
 * Binds a NanFengGameView to the base presenter without adding any requests of its own.
 */
package com.welrero.mvp.presenter;

import com.welrero.base.BasePresenter;
import com.welrero.mvp.view.NanFengGameView;

public class NanFengGamePresenter extends BasePresenter<NanFengGameView>{
    public NanFengGamePresenter(NanFengGameView baseView) {
        super(baseView);
    }
}
