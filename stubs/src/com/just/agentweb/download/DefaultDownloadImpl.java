// Stand-in for AgentWeb's downloader (com.just.agentweb.download.DefaultDownloadImpl): hands a
// download the page starts to the caller's DownloadListener; one the caller does not take over is
// passed to the system, which opens or downloads the link.
package com.just.agentweb.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

public class DefaultDownloadImpl implements android.webkit.DownloadListener {
    private final Activity activity;
    private final DownloadListener listener;

    private DefaultDownloadImpl(Activity activity, DownloadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static DefaultDownloadImpl create(Activity activity, WebView webView, DownloadListener listener,
                                             PermissionInterceptor permissionInterceptor) {
        return new DefaultDownloadImpl(activity, listener);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        Extra extra = new Extra(url, mimetype, contentLength);
        if (listener != null && listener.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onResult(e, null, url, extra);
            }
        }
    }
}
