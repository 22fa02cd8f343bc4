/*
 * Hosts a web page in an AgentWeb view under a toolbar whose buttons depend on the launch type,
 * and can run an interaction session keyed by interactId. initData reads title, url, type and the
 * interaction extras, loads the url, and in interaction mode starts the session through
 * presenter.robLink. Toolbar navigation in interaction mode, and back at the start of the web
 * history, send presenter.finishLink. getInteractResult, the view callback, posts a sticky event
 * and closes the screen. A download started by the page ends this screen and returns its url to
 * the caller with result code 1009.
 */
package com.welrero.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.download.DefaultDownloadImpl;
import com.just.agentweb.download.DownloadListener;
import com.just.agentweb.download.Extra;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.presenter.InteractWebPresenter;
import com.welrero.mvp.view.InteractWebView;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.LogUtil;
import com.welrero.utils.StatusBarUtils;

public class WebviewActivity extends BaseActivity<InteractWebPresenter> implements InteractWebView{

    @BindView(R.id.btn_share)
    ImageView btn_share;
    @BindView(R.id.btn_refresh)
    ImageView btn_refresh;
    @BindView(R.id.btn_more)
    ImageView btn_more;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    FrameLayout web_view;

    /**
     * Created in initData; onBackPressed, onClick and the lifecycle overrides all call into it, so
     * they rely on initData having run first.
     */
    private AgentWeb agentWeb;
    private String title;
    private String url;
    private String type;
    private boolean interactMode = false; //互动模式
    private String interactId = "";       //互动id

    @Override
    protected InteractWebPresenter createPresenter() {
        return new InteractWebPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywebview;
    }

    public static void start(Context context, String title, String url, String type) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startInteract(Context context, String title, String url, String type, boolean isInteract, String interactId) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("isInteract", isInteract);
        intent.putExtra("interactId", interactId);
        context.startActivity(intent);
    }

    /**
     * Unlike the two start methods, this sets no NEW_TASK flag and no interaction extras. initData
     * then reads interactId as null and isInteract as false, because Bundle returns those defaults
     * for missing keys.
     */
    public static Intent createIntent(Context context, String title, String url, String type) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void initData() {

        StatusBarUtils.setupToolbar(this, toolbar);

        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        title = this.getIntent().getExtras().getString("title");
        url = this.getIntent().getExtras().getString("url");
        type = this.getIntent().getExtras().getString("type");
        interactId = this.getIntent().getExtras().getString("interactId");
        interactMode = this.getIntent().getExtras().getBoolean("isInteract");

        // "readtype" keeps share and more, "activityboardtype" keeps share and refresh, and any
        // other type, including null, keeps only refresh.
        if ("readtype".equals(type)) {
            btn_refresh.setVisibility(View.GONE);
        } else if ("activityboardtype".equals(type)) {
            btn_more.setVisibility(View.GONE);
        } else {
            btn_more.setVisibility(View.GONE);
            btn_share.setVisibility(View.GONE);
        }

        // Strict security checking is on, unknown URL schemes are intercepted, and the user is
        // asked before the page opens another app.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(web_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(createWebSettings())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(url);

        LogUtil.log("url=" + url);

        agentWeb.getWebCreator().getWebView();

        // The interaction session starts only when the launcher passed isInteract as true.
        if (interactMode) {
            presenter.robLink(interactId);
        }
    }

    private void onNavigationClick(View view) {
        // In interaction mode this only reports the end of the session and clears the flag, so a
        // second tap finishes the screen.
        if (interactMode) {
            finishInteract();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first; at its start it sends finishLink with whatever
        // interactId holds, whether or not interaction mode is on.
        if (agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.back();
        } else {
            presenter.finishLink(interactId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showContentPage() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @OnClick({R.id.btn_share, R.id.btn_refresh, R.id.btn_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Reloads the current page in place, without reloading the launch url.
                agentWeb.getWebCreator().getWebView().reload();
                break;
            case R.id.btn_more:
                // Passes the launch url, not the page currently shown.
                DialogUtils.showMoreMenu(WebviewActivity.this, url, agentWeb.getWebCreator().getWebView());
                break;
        }
    }

    protected DownloadListener downloadListener = new DownloadListener() {
        @Override
        public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
            LogUtil.log("onStart:" + url);
            // The download url goes back to the caller in the result intent, and this screen
            // closes instead of downloading.
            Intent intent = new Intent();
            intent.putExtra("url", url);
            setResult(1009, intent);
            WebviewActivity.this.finish();
            return true;
        }

        @Override
        public void onProgress(String url, long loaded, long length, long createAt) {
            // Computes a whole percentage from bytes: 512 loaded of 2048 gives 0.25 * 100, which
            // is 25.
            int progress = (int) (loaded / Float.valueOf(length) * 100);
            LogUtil.log("onProgress:" + progress);
            super.onProgress(url, loaded, length, createAt);
        }

        @Override
        public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
            if (null == throwable) {
                //下载成功
                LogUtil.log("url=" + url);
            }
            return false;
        }
    };

    /**
     * 由 downloadListener 接管下载的 WebSettings
     */
    public IAgentWebSettings createWebSettings() {
        // The subclass keeps the AgentWeb handed to bindAgentWebSupport, because setDownloader
        // needs its permission interceptor.
        return new AbsAgentWebSettings() {
            private AgentWeb agentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.agentWeb = agentWeb;
            }

            /**
             * 将下载交给 downloadListener 处理
             */
            @Override
            public WebListenerManager setDownloader(WebView webView, android.webkit.DownloadListener downloadListener) {
                // Replaces the incoming listener with a downloader that reports to this activity's
                // downloadListener; the cast requires the WebView to be created with an Activity
                // context.
                return super.setDownloader(webView,
                        DefaultDownloadImpl.create((Activity) webView.getContext(), webView, WebviewActivity.this.downloadListener,
                                agentWeb.getPermissionInterceptor()));
            }
        };
    }

    @Override
    public void getInteractResult() {
        // Posts a sticky event with code 10011 so a subscriber that registers later still receives
        // it, then closes the screen.
        EventBusUtil.postSticky(new EventBusBaseBean(10011));
        finish();
    }

    /**
     * 结束互动
     */
    private void finishInteract() {
        if (interactMode) {
            presenter.finishLink(interactId);
        }
        // Clearing the flag makes the next navigation tap finish the activity instead of sending
        // finishLink again.
        interactMode = false;
    }
}
