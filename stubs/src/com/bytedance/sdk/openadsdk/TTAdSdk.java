// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here.
// The ad service is not rebuilt: this keeps the configuration and hands out the manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        if (manager == null) {
            manager = new TTAdManager(context.getApplicationContext(), config);
        }
        return manager;
    }

    /** The manager made by init; null before init, as with the real SDK. */
    public static synchronized TTAdManager getAdManager() {
        return manager;
    }
}
