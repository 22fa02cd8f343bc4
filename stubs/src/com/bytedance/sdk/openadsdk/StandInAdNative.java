// Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk): the loader behind TTAdNative.
// A splash request ends with no ad, so the caller moves on; a reward video loads at once and,
// when shown, plays nothing and reports itself as watched. Without a network connection on the
// device no ad can be fetched, and a reward video request ends with an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

class StandInAdNative implements TTAdNative {
    /** The SDK's error code for a request that got no ad. */
    static final int NO_AD = 20001;
    /** The stand-in's error code for a request made while the device is offline. */
    static final int NETWORK_ERROR = -2;

    private final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        mainHandler.post(() -> listener.onError(NO_AD, "no ad"));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(() -> {
            if (!online()) {
                listener.onError(NETWORK_ERROR, "网络不可用，视频加载失败");
                return;
            }
            listener.onRewardVideoAdLoad(new StandInRewardVideoAd(adSlot, mainHandler));
            listener.onRewardVideoCached();
        });
    }

    private boolean online() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
