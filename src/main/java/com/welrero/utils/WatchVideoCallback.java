package com.welrero.utils;

/**
 * 观看视频并下载应用的回调
 */

public interface WatchVideoCallback {
    /**
     * clickCount is the running total of download bar clicks.
     */
    void downloadSuccess2(int clickCount);
    void watchVideoSuccess2();
}
