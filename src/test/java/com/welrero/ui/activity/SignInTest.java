package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrero.R;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void launcherOpensSignInThenWeChatSignInAndBindingReachTheMainScreen() {
        Host.weChatUser = "signin" + System.nanoTime();
        Host host = new Host();
        host.launch();
        Activity login = host.settle();
        assertEquals(WXLoginActivity.class, login.getClass());

        login.findViewById(R.id.btn_login).performClick();
        host.waitFor("bind mobile", () -> host.top() instanceof BindMobileActivity, 15000);
        BindMobileActivity bind = (BindMobileActivity) host.top();

        host.waitFor("tags", () -> ((RecyclerView) bind.findViewById(R.id.recycleView)).getChildCount() >= 3, 10000);
        RecyclerView groups = bind.findViewById(R.id.recycleView);
        for (int i = 0; i < 3; i++) {
            RecyclerView tags = groups.getChildAt(i).findViewById(R.id.recycleView);
            tags.getChildAt(0).performClick();
        }
        String phone = "138" + String.valueOf(System.nanoTime()).substring(0, 8);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_getVerify).performClick();
        host.waitFor("code sent", () -> Host.server().smsCode(phone, "bind") != null, 10000);
        ((EditText) bind.findViewById(R.id.et_verify)).setText("000000".equals(Host.server().smsCode(phone, "bind")) ? "111111" : "000000");
        bind.findViewById(R.id.btn_login).performClick();
        host.waitFor("wrong code refused", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertTrue(host.top() instanceof BindMobileActivity);

        ((EditText) bind.findViewById(R.id.et_verify)).setText(Host.server().smsCode(phone, "bind"));
        bind.findViewById(R.id.btn_login).performClick();
        host.waitFor("main screen", () -> host.top() instanceof MainActivity, 15000);
        assertTrue(UserInfo.isLogined());
    }
}
