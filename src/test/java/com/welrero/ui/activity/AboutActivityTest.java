/*
 * End-to-end tests of the About screen and of VersionUpdateDialog's routing. The first test signs
 * in and seeds a 4 KB file in the cache dir. It opens About from the Me tab and checks the
 * version, cache clearing and a check with no update. It then changes the test server's update
 * settings, so the check offers an update, downloads it and hands it to the installer. The second
 * test calls VersionUpdateDialog directly with UpdateBean values and reads the outcome from the
 * event bus, the static updateAvailable flag and the buttons of the shown dialog.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.UpdateBean;
import com.welrero.network.VersionUpdateDialog;
import com.welrero.update.download.DownloadManager;
import com.welrero.utils.EventBusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void noUpdate() {
        // Puts the server's update settings back to no-update values, so a later test does not
        // meet the 9.0.0 release that the first test sets.
        Host.server().setUpdate("version", "1.0.0");
        Host.server().setUpdate("update_type", "0");
    }

    @Test
    public void meTabOpensAboutWhichShowsTheVersionClearsTheCacheAndInstallsTheUpdateItDownloads() throws Exception {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "about-test.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 zero bytes make the cache size non-zero, so the label is not "0K" before
            // clearing.
            out.write(new byte[4096]);
        }
        main.findViewById(R.id.action_person).performClick();
        host.settle();
        main.findViewById(R.id.layout_about).performClick();
        host.waitFor("about", () -> host.top() instanceof AboutActivity, 10000);
        AboutActivity about = (AboutActivity) host.top();
        assertEquals("1.0.0", text(about, R.id.tv_version_name));
        assertNotEquals("0K", text(about, R.id.tv_cache_size));
        about.findViewById(R.id.layout_clear_cache).performClick();
        // No wait is needed: right after the click the label reads "0K" and the seeded file is
        // gone.
        assertEquals("0K", text(about, R.id.tv_cache_size));
        assertFalse(cached.exists());

        // the installed version is the server's: nothing to update
        host.settle();
        // The server still reports version 1.0.0, equal to the installed one, so the check ends in
        // the up-to-date toast and shows no dialog.
        about.findViewById(R.id.check_update_lay).performClick();
        host.waitFor("no update", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // a new release at the server: the update is offered, downloads, and goes to the installer
        Host.server().setUpdate("version", "9.0.0");
        Host.server().setUpdate("update_type", "1");
        long asked = System.currentTimeMillis();
        host.waitFor("a second", () -> System.currentTimeMillis() - asked > 1100, 5000);
        about.findViewById(R.id.check_update_lay).performClick();
        // The dialog is found by its positive button's label, as updateDialog shows.
        host.waitFor("update offered", () -> updateDialog() != null, 10000);
        AlertDialog offer = updateDialog();
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("版本：9.0.0"));
        Button update = offer.getButton(DialogInterface.BUTTON_POSITIVE);
        update.performClick();
        // host.otherApps collects intents aimed at other apps; the first one here must be the
        // install request.
        host.waitFor("installer", () -> !host.otherApps.isEmpty(), 15000);
        Intent install = host.otherApps.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.welrero.fileprovider", install.getData().getAuthority());
        // The read-URI grant lets the installer open the APK, which is shared through a content
        // URI under the app's FileProvider authority.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File[] downloaded = new File(DownloadManager.getDownloadDir()).listFiles();
        assertEquals(1, downloaded.length);
        // The URI's last segment must match the only file in the download dir, which ties the
        // intent to the downloaded package.
        assertEquals(downloaded[0].getName(), install.getData().getLastPathSegment());
        assertEquals("stand-in download of files/app-release.apk", new String(Files.readAllBytes(downloaded[0].toPath()), StandardCharsets.UTF_8));
        // Once the file is ready, the same positive button reads "安装" instead of its update label.
        assertEquals("安装", update.getText().toString());
    }

    @Test
    public void anUpdateCheckRoutesByTheUpdateTypeAndByWhetherTheUserAsked() {
        // The test does not sign in; LottoGuideActivity only serves as the Activity the dialogs
        // attach to.
        Activity activity = new Host().start(new Intent(RuntimeEnvironment.getApplication(), LottoGuideActivity.class));
        Splash splash = new Splash();
        List<Integer> events = splash.events;
        EventBusUtil.register(splash);
        // The first argument tells a check asked for from settings (true) from the start-up check
        // (false). With update type "0", the settings check only toasts and posts no event.
        try {
            // none: the settings say so; the start-up check lets the splash go on
            new VersionUpdateDialog(true, activity).checkUpdate(activity, update("0"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
            assertTrue(events.isEmpty());
            // With the start-up check and type "0", an event is posted for the splash to go on,
            // and updateAvailable stays false.
            new VersionUpdateDialog(false, activity).checkUpdate(activity, update("0"));
            assertEquals(101010, (int) events.get(0));
            assertFalse(VersionUpdateDialog.updateAvailable);
        } finally {
            // Unregistering in finally keeps the bus from holding this subscriber into other
            // tests, even when an assertion fails.
            EventBusUtil.unregister(splash);
        }
        // an update asked for from the settings may wait; a forced one, or one found at start-up, may not
        new VersionUpdateDialog(true, activity).checkUpdate(activity, update("1"));
        // updateAvailable is static, so it reflects the last check made by any VersionUpdateDialog
        // instance; update type "1" sets it.
        assertTrue(VersionUpdateDialog.updateAvailable);
        assertTrue(isOptional(updateDialog()));
        updateDialog().dismiss();
        new VersionUpdateDialog(true, activity).checkUpdate(activity, update("2"));
        assertFalse(isOptional(updateDialog()));
        updateDialog().dismiss();
        new VersionUpdateDialog(false, activity).checkUpdate(activity, update("1"));
        assertFalse(isOptional(updateDialog()));
    }

    /** Hears the events that the splash screen waits for. */
    public static class Splash {
        final List<Integer> events = new ArrayList<>();

        @Subscribe
        public void on(EventBusBaseBean event) {
            events.add(event.getCode());
        }
    }

    private static UpdateBean update(String type) {
        UpdateBean bean = new UpdateBean();
        bean.update_type = type;
        bean.version = "9.9.9";
        return bean;
    }

    /**
     * An optional update shows a visible negative button and a cancelable dialog. assertEquals
     * requires both to agree, so a dialog with one but not the other fails here, whichever value
     * is returned.
     */
    private static boolean isOptional(AlertDialog dialog) {
        boolean later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE;
        assertEquals(later, shadowOf(dialog).isCancelable());
        return later;
    }

    /** The update dialog on screen, if any. */
    private static AlertDialog updateDialog() {
        // The shown-dialog list can still hold dialogs already dismissed, hence the isShowing
        // check. The "立即更新" positive label singles out the update dialog from any others.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && "立即更新".equals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
