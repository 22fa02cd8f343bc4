/*
 * Tests the web game features from a seeded, signed-in player: the game list, the ranking page
 * with its one-time award, a game page that requests an ad, and the home's mini-game page with its
 * script bridge. The js helper plays the page's script by looking up the object the app registered
 * on the WebView under a name and calling one of its methods through reflection. The app's replies
 * to the page arrive as javascript: URLs, so lastUrl is how the test reads them. The second test
 * hands an alert straight to the page's chrome client and checks that the app answers it and shows
 * it as a toast.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebGameTest {

    /** What the game page's script does: calls a method of the interface the app put on the page. */
    static void js(WebView web, String name, String method, Object... args) throws Exception {
        // Calls the first declared method with a matching name, whatever its parameters, so args
        // must fit it; setAccessible allows a bridge class that is not public.
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        // If no method has that name, the bridge does not expose it to the page and the test
        // fails.
        throw new NoSuchMethodException(method);
    }

    static String lastUrl(Activity activity) {
        // Reads the last URL passed to the WebView, including javascript: calls the app makes into
        // the page.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void webGamesListRankClaimTheAwardOnceAndTheirPagesReachTheAdStandIn() throws Exception {
        // a player who ranked second in yesterday's 跳一跳 (seeded on the server) signs in
        Host host = new Host();
        Host.weChatUser = "axing";
        host.launch();
        host.settle().findViewById(R.id.btn_login).performClick();
        host.waitFor("main screen", () -> host.top() instanceof MainActivity, 15000);
        MainActivity main = (MainActivity) host.settle();

        Activity list = host.start(new Intent(main, WebGameListActivity.class));
        RecyclerView games = list.findViewById(R.id.recycleView);
        // The server's list must give exactly two rows; the first one is checked for its name and
        // reward text.
        host.waitFor("games", () -> games.getChildCount() == 2, 10000);
        assertEquals("跳一跳", ((TextView) games.getChildAt(0).findViewById(R.id.tvGameName)).getText().toString());
        assertEquals("9.00元", ((TextView) games.getChildAt(0).findViewById(R.id.tvReward)).getText().toString());
        games.getChildAt(0).performClick();
        host.waitFor("game ranking", () -> host.top() instanceof WebGameRankActivity
                && "跳一跳".equals(((TextView) host.top().findViewById(R.id.tvGameName)).getText().toString()), 10000);
        Activity rank = host.top();
        // On the default tab the award button starts disabled.
        assertFalse(rank.findViewById(R.id.btAward).isEnabled());

        // yesterday's ranking: the award is claimed once, then the button stays off
        ((ViewGroup) ((ViewGroup) rank.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        // The tab layout's first child is its strip of tabs, and child 1 there is yesterday's tab;
        // the award button turning enabled marks that its ranking has loaded.
        host.waitFor("yesterday's ranking", () -> rank.findViewById(R.id.btAward).isEnabled(), 10000);
        assertEquals("2", ((TextView) rank.findViewById(R.id.tvMyRank)).getText().toString());
        rank.findViewById(R.id.btAward).performClick();
        // Waits until the latest dialog is the award dialog; right after the claim the button must
        // already be off.
        host.waitFor("award shown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvGameReward) != null, 10000);
        assertEquals("3.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvGameReward)).getText().toString());
        assertFalse(rank.findViewById(R.id.btAward).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.btClose).performClick();

        // the game's page; an ad it asks for plays through the reward-video stand-in and the page hears of it
        rank.findViewById(R.id.btStart).performClick();
        host.waitFor("game page", () -> host.top() instanceof GameWebActivity, 10000);
        Activity game = host.settle();
        // The game page URL joins the base URL, the game's path and the signed-in user's token.
        assertEquals(Host.server().getBaseUrl() + "game/1/?api_token=" + UserInfo.getApiToken(), lastUrl(game));
        // Asks for an ad with a slot name and an ad id; once the video has played, the app calls
        // callByAndroid on the page, which shows up as the last loaded URL.
        js(game.findViewById(R.id.webView), "android", "loadAd", "game_web", "945000001");
        host.waitFor("video watched", () -> "javascript:callByAndroid()".equals(lastUrl(game)), 10000);
        host.back();
        // The first back leaves the game page on top, so a second back is needed to leave it.
        assertEquals(game, host.top());
        host.back();
        host.waitFor("ranking again", () -> host.top() == rank, 5000);
        host.settle();
        // Back on the ranking, the button is still off after the page reloads, so the claim held.
        assertFalse(rank.findViewById(R.id.btAward).isEnabled());
        // Two backs close the ranking and the game list, returning to the main screen.
        host.back();
        host.back();

        // the home's mini-game entry loads the game index that the server names and runs its bridge
        main.findViewById(R.id.llGame).performClick();
        host.waitFor("mini games", () -> host.top() instanceof NanFengGameActivity && lastUrl(host.top()) != null, 10000);
        Activity nf = host.top();
        assertEquals(Host.server().getBaseUrl() + "h5/nf-game?api_token=" + UserInfo.getApiToken(), lastUrl(nf));
        WebView web = nf.findViewById(R.id.webView);
        // callNative takes a callback id, an action name and a JSON argument array, and the answer
        // goes back to the page under the same id, here [true] for checkAd.
        js(web, "gameBridge_core", "callNative", "cb_1", "checkAd", "[1]");
        host.waitFor("answer", () -> lastUrl(nf).equals("javascript:gameBridge.dispatchMessageFromNative(\"cb_1\", '[true]')"), 5000);
        js(web, "gameBridge_core", "callNative", "cb_2", "setInGame", "[1]");
        // setInGame goes in before playAd; the answer to cb_3, carrying 1000, comes only after the
        // video has been watched.
        js(web, "gameBridge_core", "callNative", "cb_3", "playAd", "[2]");
        host.waitFor("video watched", () -> lastUrl(nf).equals("javascript:gameBridge.dispatchMessageFromNative(\"cb_3\", '[1000]')"), 10000);
        // Sending the back key to onKeyUp brings up a confirm dialog, and its positive button
        // leaves the mini games.
        nf.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.waitFor("left the games", () -> host.top() == main, 5000);
    }

    @Test
    public void theMiniGamesPageHasItsAlertShownAndAnswered() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        main.findViewById(R.id.llGame).performClick();
        host.waitFor("mini games", () -> host.top() instanceof NanFengGameActivity, 10000);
        WebView web = host.top().findViewById(R.id.webView);
        // the page's script waits on its alert until the app answers it
        boolean[] answered = new boolean[1];
        // The JsResult records whether the alert was confirmed; onJsAlert returning true means the
        // client handled the alert itself instead of leaving the script waiting.
        JsResult alert = new JsResult(result -> answered[0] = result.getResult());
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, lastUrl(host.top()), "通关成功", alert));
        assertTrue(answered[0]);
        // The alert text reaches the user as a toast.
        host.waitFor("alert shown", () -> "通关成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
