/*
 * Throttles clicks with one process-wide timestamp: isFastClick returns true when called within
 * 1000 ms of the previous call, and every call moves that timestamp forward.
 */
package com.welrero.utils;

public class ClickThrottle {
    private static long lastClickTime;
    private static long minIntervalMillis = 1000;//超过1秒才能点下一次

    public static boolean isFastClick() {//true 在规定的时间内点击超过了一次
        boolean fastClick = false;
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastClickTime) <= minIntervalMillis) {//小于等于规定时间则已经超过了一次
            fastClick = true;
        }
        lastClickTime = nowTime;
        return fastClick;
    }
}
