/*
 * Drives a signed-out start through the sign-in screen, checking the agreement page and its
 * bundled file, the support dialog, and a refused reused auth code. It then binds a phone with tag
 * choices and an SMS code, and signs the same user in a second time. Host launches activities,
 * reports the top one, goes back and polls conditions with a time limit, so every step waits for
 * the app's asynchronous work. Its server hands back the SMS code it issued for a phone number,
 * and that code is what the test types.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrero.R;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.utils.EventBusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void launcherOpensSignInThenWeChatSignInAndBindingReachTheMainScreen() throws Exception {
        // A new name on each run means the first sign-in meets a user with no phone yet, so it
        // goes to binding, while the last sign-in finds that user bound.
        Host.weChatUser = "signin" + System.nanoTime();
        Host host = new Host();
        host.launch();
        Activity login = host.settle();
        assertEquals(WXLoginActivity.class, login.getClass());

        login.findViewById(R.id.btn_xy).performClick();
        host.waitFor("agreement", () -> host.top() instanceof WebviewActivity, 10000);
        // The web_view container holds a layout whose first child is the WebView; the shadow
        // records the last URL the app asked it to load, so no page has to render.
        ViewGroup page = (ViewGroup) ((ViewGroup) host.top().findViewById(R.id.web_view)).getChildAt(0);
        String url = shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl();
        // the WebView reads a file URL's run of slashes as one: file:///android_asset/ is the app's assets
        String asset = url.replaceFirst("^file:/+android_asset/", "");
        // Opening the asset proves the agreement file is packaged, and reading one byte fails the
        // test on an empty file.
        try (InputStream in = login.getAssets().open(asset)) {
            assertTrue(url, in.read() != -1);
        }
        host.back();
        host.waitFor("back to sign-in", () -> host.top() == login, 10000);
        login.findViewById(R.id.btn_kefu).performClick();
        TextView qq = ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq);
        assertTrue(qq.isShown() && qq.getText().toString().startsWith("客服QQ："));
        ShadowDialog.getLatestDialog().dismiss();
        host.settle();

        // an auth code that was already traded is refused: the wait ends on the sign-in screen
        String used = Host.weChatUser + ".used";
        // Trading the code on the server here first makes the app's own exchange of it the second
        // one.
        new URL(Host.server().getBaseUrl() + "sns/oauth2/access_token?appid=a&code=" + used).openStream().close();
        // Event 1001 on the event bus carries the auth code to the sign-in screen, which shows its
        // loading dialog at once; the dialog is captured before the wait so the wait can see it
        // close.
        EventBusUtil.post(new EventBusBaseBean(1001, used));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        host.waitFor("loading hidden", () -> !loading.isShowing(), 10000);
        assertEquals(login, host.top());

        login.findViewById(R.id.btn_login).performClick();
        host.waitFor("bind mobile", () -> host.top() instanceof BindMobileActivity, 15000);
        BindMobileActivity bind = (BindMobileActivity) host.top();

        // Waits for three tag groups to be laid out, because the loop clicks the first tag of
        // each; every group row holds its own nested list under the same id.
        host.waitFor("tags", () -> ((RecyclerView) bind.findViewById(R.id.recycleView)).getChildCount() >= 3, 10000);
        RecyclerView groups = bind.findViewById(R.id.recycleView);
        for (int i = 0; i < 3; i++) {
            RecyclerView tags = groups.getChildAt(i).findViewById(R.id.recycleView);
            tags.getChildAt(0).performClick();
        }
        // The prefix 138 plus the first eight digits of nanoTime gives an 11-digit number that
        // differs between runs.
        String phone = "138" + String.valueOf(System.nanoTime()).substring(0, 8);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_getVerify).performClick();
        host.waitFor("code sent", () -> Host.server().smsCode(phone, "bind") != null, 10000);
        ((EditText) bind.findViewById(R.id.et_verify)).setText("000000".equals(Host.server().smsCode(phone, "bind")) ? "111111" : "000000");
        bind.findViewById(R.id.btn_login).performClick();
        host.waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Still being on the bind screen shows the refusal stopped navigation.
        assertTrue(host.top() instanceof BindMobileActivity);

        ((EditText) bind.findViewById(R.id.et_verify)).setText(Host.server().smsCode(phone, "bind"));
        bind.findViewById(R.id.btn_login).performClick();
        host.waitFor("main screen", () -> host.top() instanceof MainActivity, 15000);
        assertTrue(UserInfo.isLogined());

        // signed out, the same WeChat user is bound now: sign-in goes straight to the main screen
        Activity main = host.top();
        // Clearing the stored login makes the next launch land on the sign-in screen again.
        UserInfo.invalidUserInfo();
        host.launch();
        host.waitFor("sign-in", () -> host.top() instanceof WXLoginActivity, 10000);
        host.top().findViewById(R.id.btn_login).performClick();
        // Comparing identity rather than class asserts the existing main screen is brought back,
        // not a new one.
        host.waitFor("the same main screen", () -> host.top() == main, 15000);
    }
}
