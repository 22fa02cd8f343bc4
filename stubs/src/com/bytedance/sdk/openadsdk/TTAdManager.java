// Stand-in for the ad SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager).
// The ad service is not rebuilt: the loaders it makes end without a splash ad and report reward
// videos as watched (see StandInAdNative).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final Context appContext;
    private final TTAdConfig config;

    TTAdManager(Context appContext, TTAdConfig config) {
        this.appContext = appContext;
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context);
    }

    /** The stand-in shows no real ads, so it needs none of the permissions the SDK asks for. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
