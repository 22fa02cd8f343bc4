/*
 * Lotto contract that receives the lotto bean, the result of an interactive list request, and the
 * result of a code request, each as its own bean.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.GetLottoCodeBean;
import com.welrero.mvp.model.InteractiveListBean;
import com.welrero.mvp.model.LottoBean;

public interface LottoView extends BaseView, Lifecycle {
    void showData(LottoBean bean);
    void interactiveResult(InteractiveListBean bean);
    void getCodeResult(GetLottoCodeBean bean);
}
