/*
 * Feedback contract: the implementer supplies content and email, and is told when submission
 * succeeds.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;
import com.welrero.base.Lifecycle;

public interface FeedbackView extends BaseView,Lifecycle {
    void submitSuccess();
    String getContent();
    String getEmail();
}
