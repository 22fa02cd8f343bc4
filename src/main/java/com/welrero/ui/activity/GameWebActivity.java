/*
 * Hosts a web game page in a WebView and lets the page request rewarded video ads. initData loads
 * the URL from the "H5_URL" extra with the user's api token appended, and exposes JsBridge to the
 * page as "android". loadAd posts an EventBus event with code 1001 carrying an AdInfo, which
 * clickAd receives on the main thread and passes to RewardVideoManager. watchVideoSuccess calls
 * the page's callByAndroid function. Leaving with back needs two presses within two seconds.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.view.WatchVideoView;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.RewardVideoManager;
import com.welrero.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameWebActivity extends BaseActivity implements WatchVideoView {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GameWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This extra key must match the one read in initData.
        intent.putExtra("H5_URL", url);
        context.startActivity(intent);
    }

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void initData() {
        // The activity is registered here and unregistered in onDestroy, so clickAd only receives
        // events while this activity exists.
        EventBusUtil.register(this);
        String url = getIntent().getStringExtra("H5_URL");
//        设置web界面
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Deferring to the default means the WebView loads every link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
        webView.setBackgroundResource(R.color.color_171717);
        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //设置是否允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        //保存密码
        webSettings.setSavePassword(true);
        //支持缩放，是下面那个的前提。
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局

        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小

        // Page scripts call window.android.loadAd; bridge methods run on a WebView thread rather
        // than the main thread, which is why loadAd posts an event instead of loading the ad
        // directly.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // For a base URL ending in /game this loads /game/?api_token= followed by the current
        // token; a missing extra leaves url null, and the address then begins with the text null.
        webView.loadUrl(url + "/?api_token=" + UserInfo.getUserInfo().getToken());
    }

    /**
     * 用以判断两次点击间的时间间隔
     */
    private long lastBackTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a first press at 10000 ms against lastBackTime 0 shows the toast and stores
        // 10000; a second press at 11500 is 1500 apart, which is not over 2000, so the activity
        // closes.
        if (currentTime - lastBackTime > 2000) {
            ToastUtils.showShortToast("再按一次退出游戏");
            lastBackTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy, and clearCache(true) also removes the
        // disk cache.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_web;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    class JsBridge {
        @JavascriptInterface
        public void loadAd(String adType, String adId) {
            EventBusUtil.post(new EventBusBaseBean(1001, new AdInfo(adType, adId)));
        }
    }

    class AdInfo {
        public String adType;
        public String adId;

        public AdInfo(String adType, String adId) {
            this.adType = adType;
            this.adId = adId;
        }
    }

    @Override
    public void watchVideoSuccess() {
        if (webView != null) {
            webView.loadUrl("javascript:callByAndroid()");
        }
    }

    @Override
    public void downloadSuccess(int type) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickAd(EventBusBaseBean event) {
        if (event.getCode() == 1001) {
            // The cast relies on every code 1001 event carrying an AdInfo; any other payload under
            // that code would throw ClassCastException.
            AdInfo info = (AdInfo) event.getData();
            RewardVideoManager.getInstance().loadRewardVideo(this, this, info.adType, info.adId);
        }
    }
}
