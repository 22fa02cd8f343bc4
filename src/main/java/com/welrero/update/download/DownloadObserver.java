/*
 * Shows one download's state on screen. DownloadManager calls the on* methods and posts them to
 * the main thread. Each method updates the optional button and then forwards the DownloadInfo to
 * the optional listener, so either one may be left unset. Both setters return this, so they can be
 * chained.
 */
package com.welrero.update.download;

import android.widget.TextView;

/**
 * Follows one download on the main thread: shows its progress on a button, if one is set, and
 * passes every change on to a listener, if one is set.
 */
public class DownloadObserver {
    private TextView button;
    private DownloadListener listener;

    public DownloadObserver setButton(TextView button) {
        this.button = button;
        return this;
    }

    public DownloadObserver setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The button is disabled while the download runs, so another tap cannot start it again.
     */
    void onStart(DownloadInfo info) {
        if (button != null) {
            button.setEnabled(false);
            button.setText("下载中 0%");
        }
        if (listener != null) {
            listener.onInfoChanged(info);
        }
    }

    void onProgress(DownloadInfo info) {
        if (button != null) {
            // The percent comes from DownloadInfo. For example, 512 of 2048 bytes gives 25, and an
            // unknown total shows 0.
            button.setText("下载中 " + info.getPercent() + "%");
        }
        if (listener != null) {
            listener.onInfoChanged(info);
            listener.onProgress(info.getPercent());
        }
    }

    void onFinished(DownloadInfo info) {
        if (button != null) {
            // The button is enabled again after both finishing and failing, each time with its own
            // label.
            button.setEnabled(true);
            button.setText("安装");
        }
        if (listener != null) {
            listener.onInfoChanged(info);
            listener.onFinished(info.getFilePath());
        }
    }

    void onFailed(DownloadInfo info, Throwable throwable) {
        if (button != null) {
            button.setEnabled(true);
            button.setText("重新下载");
        }
        if (listener != null) {
            listener.onInfoChanged(info);
            // onInfoChanged is always called before the specific callback, so the listener sees
            // the final status first.
            listener.onFailed(throwable);
        }
    }
}
