/*
 * Video and download callbacks; unlike every other interface here, it extends no base interface.
 */
package com.welrero.mvp.view;

public interface WatchGameAdVideoView {
    void watchVideoSuccess();
    void watchVideoFailure();
    void onDownloadFinished();
}
