package com.welrero.utils;

import android.content.Context;

/**
 * App-wide saved values that are not tied to the signed-in user.
 */
public class SharedPrefUtils {
    private static final String PREFS = "app_state";
    private static final String KEY_OAID = "oaid";

    /** The device's advertising id (OAID) as saved on this phone; empty when none was saved. */
    public static String getOaid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_OAID, "");
    }
}
