/*
 * A video success callback, plus a download success callback that carries an integer number.
 */
package com.welrero.mvp.view;

import com.welrero.base.BaseView;

public interface WatchVideoView extends BaseView {
    void watchVideoSuccess();
    void downloadSuccess(int number);
}
