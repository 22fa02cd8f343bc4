/*
 * Gives the default display's metrics through one shared instance. The first getDisplayMetrics
 * call queries the window manager from the application context and caches the result; every later
 * call, and getScreenWidth, return that same cached object, so its values are those captured at
 * first use.
 */
package com.welrero.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.welrero.application.MyApplication;

public class ScreenInfo {
    DisplayMetrics metrics;
    static ScreenInfo instance;

    public static ScreenInfo getInstance() {
        if (instance == null)
            instance = new ScreenInfo();
        return instance;
    }

    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * Synchronized so two threads cannot both fill the cache on first use; the application
     * instance must already exist when this first runs.
     */
    public synchronized DisplayMetrics getDisplayMetrics() {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) MyApplication.getInstance().getAppContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
        }
        return metrics;
    }

}
