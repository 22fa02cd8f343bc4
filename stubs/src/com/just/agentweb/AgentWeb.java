// Stand-in for AgentWeb (com.just.agentweb.AgentWeb), a web container no registry serves here.
// A small replacement on Android's WebView: it puts a WebView (with a thin progress bar when the
// default indicator is asked for) into the given parent, applies the caller's settings and
// download handling, and loads the URL.
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.agentweb.download.DefaultDownloadImpl;

public class AgentWeb {
    private final Activity activity;
    private final WebView webView;
    /**
     * Never consulted by this stub: it is only handed to DefaultDownloadImpl.create, which ignores
     * it, whereas AgentWeb asks it before requesting permissions.
     */
    private final PermissionInterceptor permissionInterceptor;

    private AgentWeb(AgentBuilder b) {
        activity = b.activity;
        permissionInterceptor = b.permissionInterceptor;
        webView = new WebView(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.defaultIndicator) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(bar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        b.parent.addView(frame, b.layoutParams);
        IAgentWebSettings settings = b.settings != null ? b.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        settings.toSetting(webView);
        if (settings instanceof WebListenerManager) {
            ((WebListenerManager) settings).setDownloader(webView,
                    DefaultDownloadImpl.create(activity, webView, null, permissionInterceptor));
        }
        webView.setWebViewClient(new DefaultWebClient(activity, b.openOtherPageWays, b.interceptUnknownUrl));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                // Unlike AgentWeb's default lifecycle, which also calls pauseTimers here, this
                // only pauses this WebView, so JavaScript timers keep running until onResume's
                // resumeTimers.
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return permissionInterceptor;
    }

    /** Goes back one page in the WebView's history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private IAgentWebSettings settings;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private PermissionInterceptor permissionInterceptor;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            defaultIndicator = true;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** Kept for the caller; the stand-in adds no JavaScript objects of its own to check. */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Does nothing in this stub, because createAgentWeb already built the WebView, added it to
         * the parent and applied the settings; AgentWeb runs that set-up in ready.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
