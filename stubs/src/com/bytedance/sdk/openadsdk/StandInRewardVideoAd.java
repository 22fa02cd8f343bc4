// Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk): a reward video that plays nothing.
// Showing it reports the video as shown, completed, reward-verified (with the slot's reward) and
// closed, so the app goes on to ask its server for the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;

class StandInRewardVideoAd implements TTRewardVideoAd {
    private final AdSlot adSlot;
    private final Handler mainHandler;
    private RewardAdInteractionListener listener;

    StandInRewardVideoAd(AdSlot adSlot, Handler mainHandler) {
        this.adSlot = adSlot;
        this.mainHandler = mainHandler;
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        // Nothing is downloaded from a video that plays nothing, so there is no bar to show.
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        // No app is offered for download, so the listener never gets an event.
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName());
            l.onAdClose();
        });
    }
}
