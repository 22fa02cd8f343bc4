/*
 * Single callback that receives the loaded lotto result bean.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.LottoResultBean;

public interface LottoResultView extends BaseView, Lifecycle {
    void showData(LottoResultBean bean);
}
