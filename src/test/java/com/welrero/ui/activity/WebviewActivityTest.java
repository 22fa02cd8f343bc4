/*
 * Drives the signed-in app from the person tab through the about screen to the agreement page. It
 * checks that the web screen shows its title, has JavaScript on, and loads a file URL whose asset
 * holds a complete HTML page, and that back then finishes the screen. The webView helper walks the
 * view tree depth first to find the WebView under the web_view container, which may be the WebView
 * itself or a layout around it.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void aboutOpensTheAgreementPageShippedInTheAppsAssetsAndBackClosesIt() throws Exception {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        main.findViewById(R.id.action_person).performClick();
        host.settle();
        main.findViewById(R.id.layout_about).performClick();
        host.waitFor("about", () -> host.top() instanceof AboutActivity, 10000);
        host.settle();
        host.top().findViewById(R.id.layout_agreement).performClick();
        host.waitFor("web page", () -> host.top() instanceof WebviewActivity, 10000);
        WebviewActivity web = (WebviewActivity) host.top();
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.maintab_activity_head_middle)).getText().toString());

        WebView view = webView(web.findViewById(R.id.web_view));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // getUrl can be null for a page loaded this way, so the shadow's last loaded URL is used
        // as the fallback.
        String url = view.getUrl() != null ? view.getUrl() : shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:"));
        String asset = url.substring(url.indexOf("android_asset/") + "android_asset/".length());
        // With \A as the delimiter, next() returns the whole stream as one token, so the check
        // sees the entire page.
        try (InputStream in = web.getAssets().open(asset); Scanner page = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("</html>"));
        }

        host.back();
        host.waitFor("closed", web::isFinishing, 10000);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test runs on every pass, so a leaf that is not a WebView loops zero times
        // and the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
