package com.welrero.application;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.welrero.R;

/**
 * Starts the ad SDK once and hands out its manager, from which the screens create their ad
 * loaders.
 */
public class AdSdkHelper {

    /** The app's id at the ad service (configuration value). */
    private static final String AD_APP_ID = "YOUR_AD_APP_ID";

    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(AD_APP_ID)
                .appName(context.getString(R.string.app_name))
                .build());
        initialized = true;
    }

    /**
     * The SDK's manager; the SDK is started first if the application has not done so yet.
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            init(MyApplication.getInstance().getAppContext());
        }
        return TTAdSdk.getAdManager();
    }
}
