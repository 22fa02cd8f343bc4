package com.welrero.update.download;

/**
 * What a screen hears about its download: the download's state as it changes, its progress in
 * percent, the finished file and a failure.
 */
public interface DownloadListener {
    void onInfoChanged(DownloadInfo info);

    void onProgress(int progress);

    void onFinished(String file);

    void onFailed(Throwable throwable);
}
