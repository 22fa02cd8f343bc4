// Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk): the loader behind TTAdNative.
// A splash request ends with no ad, so the caller moves on; a reward video loads at once and,
// when shown, plays nothing and reports itself as watched.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

class StandInAdNative implements TTAdNative {
    /** The SDK's error code for a request that got no ad. */
    static final int NO_AD = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        mainHandler.post(() -> listener.onError(NO_AD, "no ad"));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(() -> {
            listener.onRewardVideoAdLoad(new StandInRewardVideoAd(adSlot, mainHandler));
            listener.onRewardVideoCached();
        });
    }
}
