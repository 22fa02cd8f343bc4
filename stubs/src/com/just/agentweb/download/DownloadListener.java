// Stand-in for AgentWeb's download callbacks (com.just.agentweb.download.DownloadListener).
package com.just.agentweb.download;

import android.net.Uri;

public class DownloadListener {

    /** True when the caller takes over the download. */
    public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype,
                           long contentLength, Extra extra) {
        return false;
    }

    public void onProgress(String url, long loaded, long length, long createAt) {
    }

    /** True when the caller has handled the finished download. */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
