// Stand-in for AgentWeb's download details (com.just.agentweb.download.Extra).
package com.just.agentweb.download;

public class Extra {
    public final String url;
    public final String mimetype;
    public final long contentLength;

    Extra(String url, String mimetype, long contentLength) {
        this.url = url;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
    }
}
