// Stand-in for AgentWeb's settings hook (com.just.agentweb.IAgentWebSettings).
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
