/*
 * Writes to Logcat under one tag; log and debug write at debug level, info at info level, and a
 * null message prints as "null".
 */
package com.welrero.utils;

import android.util.Log;

/**
 * The app's log lines, all under one tag.
 */
public class LogUtil {
    private static final String TAG = "welrero";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
