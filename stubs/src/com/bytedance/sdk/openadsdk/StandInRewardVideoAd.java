// Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk): a reward video that plays nothing.
// Showing it verifies the reward as the ad network's server does: it reports the slot's user id and
// media extra to the reward-callback address (setting welrero.adRewardCallback; none set, nothing
// to report) and the reward is verified when that answers it valid. Then the video is reported as
// shown, completed, reward-verified (with the slot's reward) and closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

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
        new Thread(() -> {
            boolean verified = reportReward();
            mainHandler.post(() -> {
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(verified, adSlot.getRewardAmount(), adSlot.getRewardName());
                l.onAdClose();
            });
        }).start();
    }

    /** The ad network's server calls the app's reward callback; true if it answers the reward valid. */
    private boolean reportReward() {
        String callback = System.getProperty("welrero.adRewardCallback");
        if (callback == null) {
            return true;
        }
        try {
            URL url = new URL(callback + "?user_id=" + encode(adSlot.getUserID()) + "&extra=" + encode(adSlot.getMediaExtra())
                    + "&trans_id=" + UUID.randomUUID() + "&reward_amount=" + adSlot.getRewardAmount()
                    + "&reward_name=" + encode(adSlot.getRewardName()));
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8").contains("\"isValid\":true");
        } catch (IOException e) {
            return false;
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
