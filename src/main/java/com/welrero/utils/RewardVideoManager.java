/*
 * Loads and shows rewarded video ads through the ad SDK and reports results to a WatchVideoView. A
 * single shared instance is used via getInstance; loadRewardVideo builds an AdSlot from the video
 * type and ad code ID, requests the ad and shows it as soon as it loads. Listener callbacks update
 * the shared clickCount and isDownloading state and call the view on download bar clicks and
 * verified rewards.
 */
package com.welrero.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welrero.application.AdSdkHelper;
import com.welrero.application.AppConstants;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.view.WatchVideoView;

/**
 * One instance is created on the first getInstance call and reused, so clickCount and
 * isDownloading persist across every ad this class loads.
 */
public class RewardVideoManager {
    //视频类型 key
    public static String signType = "sign";
    public static String dailyType = "daily";
    public static String gameWebType = "game_web";

    private static RewardVideoManager instance;

    public static RewardVideoManager getInstance() {
        if (instance == null)
            instance = new RewardVideoManager();
        return instance;
    }

    //是否正在下载
    boolean isDownloading = false;
    /**
     * Counts download bar clicks across all ads until resetClickCount is called; for example two
     * clicks on one ad and one on the next give 3.
     */
    int clickCount = 0;

    public void resetClickCount() {
        clickCount = 0;
    }

    /**
     * Passes an empty ad code ID, so the default AppConstants.REWARD_AD_CODE_ID is always used.
     */
    public void showRewardVideo(Activity activity, WatchVideoView view, String type) {
        loadRewardVideo(activity, view, type, "");
    }

    /**
     * type selects the media extra sent with the ad; watchVideoView may be null, in which case the
     * ad still plays but nothing is reported.
     */
    public void loadRewardVideo(Activity activity, WatchVideoView watchVideoView, String type, String adCodeId) {
        String mediaExtra = type;
        // Only the sign type is replaced: "sign" is sent as "media_extra", while "daily" or
        // "game_web" are sent unchanged.
        if (mediaExtra.equals(signType))
            mediaExtra = "media_extra";

        // A null or empty adCodeId falls back to the default reward ad code ID.
        if (TextUtils.isEmpty(adCodeId))
            adCodeId = AppConstants.REWARD_AD_CODE_ID;

        TTAdManager ttAdManager = AdSdkHelper.getAdManager();
        AdSdkHelper.getAdManager().requestPermissionIfNecessary(activity);
        TTAdNative adNative = ttAdManager.createAdNative(activity);

        // The slot asks for a vertical ad rewarding one unit, tagged with the current user's ID
        // and the media extra chosen above.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)  //广告位id
                .setSupportDeepLink(true)//是否支持DeepLink
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(UserInfo.getUserInfo().getId())//用户id
                .setMediaExtra(mediaExtra) //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //TTAdConstant.VERTICAL(竖屏)和TTAdConstant.HORIZONTAL (横屏)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only shown to the user as a long toast; the view gets no
                // callback in this case.
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The SDK's own download bar is hidden for this ad.
                ad.setShowDownLoadBar(false);
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //下载栏被点击事件
                        if (watchVideoView != null) {
                            // Incremented before the view is told, so the first click reports 1.
                            clickCount++;
                            watchVideoView.downloadSuccess(clickCount);
                        }
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //奖励验证回调：rewardVerify是否有效,rewardAmount奖励数量,rewardName奖励名称
                        LogUtil.log("verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // The view is only told of success when the SDK says the reward is valid;
                        // an unverified reward is just logged.
                        if (rewardVerify && watchVideoView != null)
                            watchVideoView.watchVideoSuccess();
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Idle means no download is running for this ad's app, so the flag goes
                        // back to false.
                        isDownloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Set when download progress is reported; the check leaves the flag
                        // unchanged if it is already true.
                        if (!isDownloading)
                            isDownloading = true;
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                //展示广告，并传入广告展示的Activity
                ad.showRewardVideoAd(activity);
            }
        });
    }
}
