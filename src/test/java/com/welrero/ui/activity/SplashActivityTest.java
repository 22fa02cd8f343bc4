/*
 * Checks how the splash screen routes on the server's update answer and how its 3 s fallback timer
 * behaves. Before each launch the test sets fields of the server's update reply. It then waits for
 * the alert dialog whose positive button has the expected label and idles past the timer, which
 * shows the dialog keeps the splash on top. A denied phone permission must close the splash with
 * nothing opened later, and a failed update check must lead to exactly one sign-in page.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrero.launcher.Host;
import com.welrero.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The update answer decides where the start goes: update dialog, maintenance notice or on to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Putting back a current version with no update and no maintenance keeps a later launch from
     * meeting either dialog.
     */
    @After
    public void noUpdate() {
        StubServer server = Host.server();
        server.setUpdate("version", "1.0.0");
        server.setUpdate("update_type", "0");
        server.setUpdate("maintain", "0");
    }

    @Test
    public void updateAnswerRoutesTheStart() {
        Host host = new Host();
        StubServer server = Host.server();
        // Version 9.0.0 is above the restored 1.0.0, so the check reports an update; update types
        // 1 and 2 are both run with the same expectations.
        server.setUpdate("version", "9.0.0");
        for (String type : new String[]{"1", "2"}) {
            server.setUpdate("update_type", type);
            // Each pass launches again on the same Host and compares against the splash of that
            // pass.
            Activity splash = host.launch();
            AlertDialog update = shown(host, "立即更新");
            assertEquals("发现新版本", ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            stayPastTheFallbackTimer(host);
            assertSame("update_type " + type + " keeps the splash under its dialog", splash, host.top());
        }

        // Update type 0 with maintain 1 brings up the maintenance notice instead; its positive
        // button, 退出, has to finish the splash.
        server.setUpdate("update_type", "0");
        server.setUpdate("maintain", "1");
        Activity splash = host.launch();
        AlertDialog maintenance = shown(host, "退出");
        assertEquals("系统维护中，请稍后再来", ((TextView) maintenance.findViewById(android.R.id.message)).getText().toString());
        stayPastTheFallbackTimer(host);
        assertSame(splash, host.top());
        maintenance.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polled because the splash finishes only after the click has been handled.
        host.waitFor("exit", splash::isFinishing, 5000);

        // The version matches the restored one and maintenance is off, so the start goes on to
        // sign-in.
        server.setUpdate("version", "1.0.0");
        server.setUpdate("maintain", "0");
        host.launch();
        host.waitFor("sign-in", () -> host.top() instanceof WXLoginActivity, 10000);
    }

    private static AlertDialog shown(Host host, String button) {
        // Matching on the showing state and the positive button's label keeps an older dialog with
        // another button from being taken; the wait fails the test after 10 s.
        host.waitFor("dialog with " + button, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing()
                    && button.equals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        }, 10000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The splash moves on by itself after 3 s unless something holds it. */
    private static void stayPastTheFallbackTimer(Host host) {
        // 3.5 s is just past the 3 s timer, and the 5 s limit of waitFor leaves slack before the
        // wait itself would fail.
        long end = System.currentTimeMillis() + 3500;
        host.waitFor("3.5 s", () -> System.currentTimeMillis() > end, 5000);
    }

    /** The fallback timer opens the next page once, and nothing once the splash has given up on a denied phone permission. */
    @Test
    public void fallbackTimerOpensTheNextPageOnceAndNothingAfterADenial() {
        Host host = new Host();
        Application app = RuntimeEnvironment.getApplication();
        // With READ_PHONE_STATE denied the splash asks for it, and the test answers that recorded
        // request with a denial.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = host.launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Passing back the request's own code and permissions makes the result match what the
        // splash asked for.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        host.waitFor("closed", splash::isFinishing, 5000);
        stayPastTheFallbackTimer(host);
        // Even after the timer would have fired, nothing is on top: the denied start opened no
        // page.
        assertNull(host.top());

        // the update check fails, so no ad finishes: the timer alone moves on, to one sign-in page
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try {
            // With the server unavailable the update check fails; the finally block turns it back
            // on even if the wait fails, so later launches reach the server.
            Host.server().available = false;
            host.launch();
            host.waitFor("sign-in", () -> host.top() instanceof WXLoginActivity, 10000);
            stayPastTheFallbackTimer(host);
        } finally {
            Host.server().available = true;
        }
        // A single back from sign-in empties the stack, which proves only one sign-in page was
        // opened.
        host.back();
        assertNull(host.top());
    }
}
