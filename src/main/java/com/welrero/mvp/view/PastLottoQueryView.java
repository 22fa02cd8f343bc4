/*
 * Single callback that receives the bean from a past lotto query.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;
import com.welrero.mvp.model.PastLottoQueryBean;

public interface PastLottoQueryView extends BaseView, Lifecycle {
    void showData(PastLottoQueryBean bean);
}
