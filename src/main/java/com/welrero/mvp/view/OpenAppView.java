/*
 * Two callbacks, task success and download success, and neither carries data.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;

public interface OpenAppView extends BaseView {
    void showTaskSuccess();
    void downloadSuccess();
}
