/*
 * Takes a fresh install through WeChat sign-in and phone binding, and returns the main screen. A
 * user name built from nanoTime makes each call a new account, so the flow reaches the bind
 * screen. There it picks the first tag in each of three groups, requests an SMS code for a
 * generated phone number, reads that code back from the test server's record and submits. Each
 * step waits on the host with its own timeout before the next one touches the views.
 */
package com.welrero;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrero.launcher.Host;
import com.welrero.ui.activity.BindMobileActivity;
import com.welrero.ui.activity.MainActivity;

/** Test helper: a new WeChat user signs in through the app and binds a phone, landing on the main screen. */
public final class SignedIn {
    private SignedIn() {
    }

    public static MainActivity start(Host host) {
        Host.weChatUser = "user" + System.nanoTime();
        host.launch();
        host.settle().findViewById(R.id.btn_login).performClick();
        host.waitFor("bind mobile", () -> host.top() instanceof BindMobileActivity, 15000);
        Activity bind = host.top();
        // The tag groups load asynchronously, and the loop below indexes children 0 to 2, so at
        // least three group rows must be laid out first.
        host.waitFor("tags", () -> ((RecyclerView) bind.findViewById(R.id.recycleView)).getChildCount() >= 3, 10000);
        RecyclerView groups = bind.findViewById(R.id.recycleView);
        for (int i = 0; i < 3; i++) {
            ((RecyclerView) groups.getChildAt(i).findViewById(R.id.recycleView)).getChildAt(0).performClick();
        }
        // 139 plus the first eight digits of nanoTime gives an 11-digit number; for example,
        // nanoTime 1234567890123 yields 13912345678.
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_getVerify).performClick();
        // Polls the server's record for this phone and the "bind" purpose until a code exists,
        // then reads the same record again to fill in the field.
        host.waitFor("code sent", () -> Host.server().smsCode(phone, "bind") != null, 10000);
        ((EditText) bind.findViewById(R.id.et_verify)).setText(Host.server().smsCode(phone, "bind"));
        bind.findViewById(R.id.btn_login).performClick();
        host.waitFor("main screen", () -> host.top() instanceof MainActivity, 15000);
        host.settle();
        return (MainActivity) host.top();
    }
}
