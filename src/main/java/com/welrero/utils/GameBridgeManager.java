package com.welrero.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welrero.application.AdSdkHelper;
import com.welrero.application.AppConstants;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.view.WatchGameAdVideoView;

/**
 * Plays the reward videos that the web game asks for through its JavaScript bridge, in the
 * game's orientation, and tells the game page whether the video was watched to the reward. Only
 * one request runs at a time; release() drops the page when the game closes.
 */
public class GameBridgeManager {
    private static GameBridgeManager instance;

    private WatchGameAdVideoView view;
    private FrameLayout container;
    private boolean rewarded;

    public static GameBridgeManager getInstance() {
        if (instance == null) {
            instance = new GameBridgeManager();
        }
        return instance;
    }

    /**
     * @param adType      the ad type the game asked for, passed on with the ad request
     * @param orientation "1" for a landscape game, otherwise portrait
     * @param container   the game's ad area, blocked from touches while the video is requested
     */
    public void showAd(Activity activity, WatchGameAdVideoView view, int adType, String orientation, FrameLayout container) {
        if (this.view != null) {
            // A video is already on its way for the game.
            return;
        }
        this.view = view;
        this.container = container;
        this.rewarded = false;
        container.setClickable(true);

        AdSdkHelper.getAdManager().requestPermissionIfNecessary(activity);
        TTAdNative adNative = AdSdkHelper.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConstants.REWARD_AD_CODE_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(1)
                .setUserID(UserInfo.getUserInfo().getId())
                .setMediaExtra(RewardVideoManager.gameWebType + ":" + adType)
                .setOrientation("1".equals(orientation) ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.log("game ad error " + code + ": " + message);
                finish(false);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        finish(rewarded);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        finish(false);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        rewarded = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (GameBridgeManager.this.view != null) {
                            GameBridgeManager.this.view.onDownloadFinished();
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    // Reports the outcome once and frees the game for the next request.
    private void finish(boolean watched) {
        WatchGameAdVideoView current = view;
        release();
        if (current == null) {
            return;
        }
        if (watched) {
            current.watchVideoSuccess();
        } else {
            current.watchVideoFailure();
        }
    }

    /**
     * Forgets the game page, so a video that ends later reports to no one.
     */
    public void release() {
        if (container != null) {
            container.setClickable(false);
        }
        view = null;
        container = null;
        rewarded = false;
    }
}
