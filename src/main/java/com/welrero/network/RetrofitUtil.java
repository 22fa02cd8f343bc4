/*
 * Builds and caches two ApiService clients that differ only in base URL. getInstance uses the
 * application's base URL; getCustomInstance uses a system property, or a built-in default when it
 * is unset. Each client is created on its first request under the class lock and then reused, so
 * its base URL is read once per process and later changes have no effect.
 */
package com.welrero.network;

import com.welrero.application.MyApplication;
import com.welrero.net.gson.GsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The two Retrofit clients: the app's server (getInstance) and WeChat's OAuth API
 * (getCustomInstance, base URL from the system property "welrero.wxBaseUrl").
 */
public class RetrofitUtil {

    private static RetrofitUtil instance;
    private static RetrofitUtil customInstance;

    private final ApiService api;

    /**
     * Every client parses JSON bodies with the Gson converter and lets ApiService methods return
     * RxJava 2 types.
     */
    private RetrofitUtil(String baseUrl) {
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil(MyApplication.getInstance().getBaseUrl());
        }
        return instance;
    }

    public static synchronized RetrofitUtil getCustomInstance() {
        if (customInstance == null) {
            customInstance = new RetrofitUtil(System.getProperty("welrero.wxBaseUrl", "https://api.weixin.qq.com/"));
        }
        return customInstance;
    }

    public ApiService getApi() {
        return api;
    }

    public ApiService getCustomApi() {
        return api;
    }
}
