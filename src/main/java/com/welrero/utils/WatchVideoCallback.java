package com.welrero.utils;

/**
 * What a CountDownTextView reports: the seconds left, and the end of the countdown.
 */

public interface WatchVideoCallback {
    /**
     * Called each second with the seconds left, rounded up.
     */
    void onTick(int secondsLeft);
    void onFinish();
}
