package com.welrero.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.activity.WXLoginActivity;

/**
 * The app's Application: app context, main handler, screen width, the server's base URL, logout;
 * onCreate sets up the ad SDK, the refresh layouts' header and footer, and registers the app with WeChat.
 */
public class MyApplication extends Application {

    /**
     * Setting that points the app at its server: the system property "welrero.baseUrl", by default
     * a server on this machine.
     */
    public static final String BASE_URL_PROPERTY = "welrero.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static MyApplication instance;

    private Handler mainHandler;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        AdSdkHelper.init(this);
        // Every SmartRefreshLayout gets the classic header and footer: paged lists load more through the footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID, true).registerApp(AppConstants.WX_APP_ID);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The app server's base URL, always ending in "/" as Retrofit requires.
     */
    public String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Clears the saved user and opens the sign-in screen in a new task, which closes every other
     * screen.
     */
    public void logout() {
        UserInfo.invalidUserInfo();
        Intent intent = new Intent(getAppContext(), WXLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
