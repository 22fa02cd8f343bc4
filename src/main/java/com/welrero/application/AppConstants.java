package com.welrero.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * App-wide ids and keys, the values that screens share, and the device ids sent with each
 * request.
 */
public class AppConstants {

    // App ids of the services the app signs in, shares and shows ads with (configuration values).
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /** Ad slot used by the reward video when the caller names none. */
    public static final String REWARD_AD_CODE_ID = "YOUR_REWARD_AD_CODE_ID";
    /** The official QQ shown in the contact dialog; the server replaces it (HomePresenter). */
    public static String officialQQ = "";

    /** Text of a task's button once its app is installed. */
    public static final String OPEN_APP_TEXT = "打开应用";

    // Values the home page loads and other screens read.
    public static String loginDay = "";
    public static String parentCode = "";
    /** Reward added for every extra rule of a daily task. */
    public static double extraRuleReward = 0;
    /** Today's check-in state from the home page ("0": not checked in). */
    public static String signStatus = "";
    /** Unread message count. */
    public static int unreadMsgCount = 0;

    private static Context context() {
        return MyApplication.getInstance().getAppContext();
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The phone's MEID (or its device id before Android 8). From Android 10 on, apps can no longer
     * read it, and the Android id stands in.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return nonNull(Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        try {
            TelephonyManager tm = telephony();
            if (tm == null) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String meid = tm.getMeid();
                return TextUtils.isEmpty(meid) ? nonNull(tm.getDeviceId()) : meid;
            }
            return nonNull(tm.getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /** IMEI of the first SIM slot. */
    public static String getPrimaryId() {
        return getImei(0);
    }

    /** IMEI of the second SIM slot; empty on a single-slot phone. */
    public static String getSecondaryId() {
        return getImei(1);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getImei(int slot) {
        try {
            TelephonyManager tm = telephony();
            if (tm == null) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return nonNull(tm.getImei(slot));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return nonNull(tm.getDeviceId(slot));
            }
            return slot == 0 ? nonNull(tm.getDeviceId()) : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
