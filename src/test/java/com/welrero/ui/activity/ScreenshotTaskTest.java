/*
 * Exercises the screenshot task detail screen end to end. It grabs a task, fills its keys, picks
 * images through the system picker and submits through the coupon dialog. It also cancels with a
 * reason and pages the my-tasks list. Tests read the server's call log through calls, a copy cut
 * at a mark taken before each action, and called counts only calls that end in "-> 0". The I/O
 * scheduler is swapped for one thread before each test and reset after. The static
 * StubServer.maxPageSize and an ad's screen_image are changed by some tests and put back in
 * finally blocks, so a failed assertion does not carry them into later tests.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;
import com.welrero.stubserver.StubServer;
import com.welrero.ui.adapter.ScreenshotTaskAdapter;
import com.welrero.ui.fragment.FindFragment;
import com.welrero.ui.fragment.FindTabTest;
import com.welrero.ui.fragment.ScreenshotRuningFragment;
import com.welrero.widget.AutoPollRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTaskTest {

    /**
     * The detail screen asks for the coupons, OSS token and cancel reasons while the grab runs, and
     * closing the grab's loading dialog cancels every request still pending; the app's requests run
     * one at a time here, in the order it makes them, so those answers always come in before it.
     */
    @Before
    public void requestsInOrder() {
        // Schedulers.single is one shared worker thread, so requests run one after another in the
        // order they were made.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
    }

    @After
    public void resetRequests() {
        // A null handler puts the default I/O scheduler back for the following tests.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void screenshotTaskIsGrabbedAndSubmittedWithItsKeysAfterItsImagesAreUploaded() throws Exception {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // The log's size before the task opens, so that only this test's calls are checked.
        int mark = calls().size();
        ScreenshotTaskDetailActivity.start(main, "103"); // as the home list opens a task
        // The grab is done once robScreenshotTask has succeeded and its dialog, holding tv_name1,
        // is open.
        host.waitFor("task grabbed", () -> called(mark, "robScreenshotTask") && latestDialog().findViewById(R.id.tv_name1) != null, 15000);
        Activity detail = host.top();
        assertEquals("趣味问答", text(detail, R.id.name_tv));
        assertEquals("0.30元", text(detail, R.id.rewards_tv));
        assertTrue(Host.describe(detail).contains("第1天"));
        assertEquals("微信号:", text(detail, R.id.tv_desc));
        // tv_ok closes the grab dialog, so latestDialog can find the later dialogs.
        latestDialog().findViewById(R.id.tv_ok).performClick();

        // an empty required key, then a missing image, are refused before anything is sent
        ShadowToast.reset();
        // With no key typed, the first check refuses the tap.
        click(host, detail.findViewById(R.id.post_btn));
        assertEquals("请填写完所有信息", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_value)).setText("wx_2024");
        click(host, detail.findViewById(R.id.post_btn));
        assertEquals("请先选择完截图", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server, whether by submitting or by uploading a file.
        assertFalse(called(mark, "submitScreenshot") || calls(mark).stream().anyMatch(c -> c.startsWith("PUT ")));

        ViewGroup slots = detail.findViewById(R.id.layout_container);
        pickImage(detail, slots.getChildAt(0).findViewById(R.id.layout_choose_pic), "reply");
        host.settle();
        // The button counts chosen images against slots, here one of one.
        assertEquals("提交任务(1/1)", text(detail, R.id.post_btn));
        click(host, detail.findViewById(R.id.post_btn));
        host.waitFor("coupon choice", () -> latestDialog() != null && latestDialog().findViewById(R.id.btn_submit) != null, 15000);
        latestDialog().findViewById(R.id.btn_submit).performClick();
        host.waitFor("submitted", () -> called(mark, "submitScreenshot"), 15000);
        List<String> after = calls(mark);
        // The upload shows in the log as a PUT under welrero/screenshot/. It must come before the
        // submit call. If either is missing, indexOf gives -1 and the assert fails.
        int put = indexOf(after, "PUT welrero/screenshot/");
        assertTrue(after.toString(), put >= 0 && put < indexOf(after, "api/submitScreenshot "));
        host.waitFor("upload success dialog", () -> latestDialog() != null && latestDialog().findViewById(R.id.tv1) != null, 10000);
        ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        host.waitFor("back on the main screen", () -> host.top() == main, 10000);

        // done: the find tab's check of the same task answers that the user no longer qualifies
        main.findViewById(R.id.action_withdraw).performClick();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        // The second tab is selected and then the first again, so the first tab is shown anew with
        // its list.
        tabs.getChildAt(1).performClick();
        host.settle();
        tabs.getChildAt(0).performClick();
        AutoPollRecyclerView list = main.findViewById(R.id.rvFind);
        // The task list may arrive later than the tab, so the wait lasts until a row for ad 103 is
        // in the adapter.
        host.waitFor("own task in the list", () -> ((FindFragment.FindAdapter) list.getAdapter()).getData().stream()
                .anyMatch(row -> "103".equals(row.getAd_id())), 15000);
        ShadowToast.reset();
        FindTabTest.tapTask(host, list, "103", null);
        host.waitFor("the answer that the user does not qualify", () -> "不符合该任务条件".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The refusal leaves the user on the main screen, and no task screen opens.
        assertTrue(host.top() == main);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as the device does: saving to the gallery needs it
    public void screenshotTaskPicturesPageAndSaveMyTasksListItAndItIsCancelledWithAReason() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        int mark = calls().size();
        ScreenshotTaskDetailActivity.start(main, "101");
        // Task 101 has teaching pictures and four cancel reasons, which this test uses.
        host.waitFor("task grabbed", () -> called(mark, "robScreenshotTask") && latestDialog().findViewById(R.id.tv_name1) != null, 15000);
        Activity detail = host.top();
        latestDialog().findViewById(R.id.tv_ok).performClick();

        detail.findViewById(R.id.linear_teaching).performClick();
        host.waitFor("pictures", () -> host.top() instanceof PicturesActivity, 10000);
        Activity pictures = host.top();
        assertEquals("1/2", text(pictures, R.id.tv_index));
        ((ViewPager) pictures.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The index is read only after the second picture has loaded, because saving needs the
        // decoded image.
        host.waitFor("second picture loaded", () -> !pictures.findViewById(R.id.loadingView).isShown(), 10000);
        assertEquals("2/2", text(pictures, R.id.tv_index));
        ShadowToast.reset();
        pictures.findViewById(R.id.tv_save).performClick();
        host.settle();
        assertEquals("已保存至本地相册", ShadowToast.getTextOfLatestToast());
        host.back();

        // Opened from the detail screen, so the back below returns there for the cancel.
        Activity running = openMyTasks(host, detail); // as the home's running-task strip opens it
        host.waitFor("my screenshot tasks", () -> myTasks(running).getItemCount() == 1, 15000);
        assertTrue(called(mark, "getMyScreenshotList"));
        assertEquals("星辰阅读", ((ScreenshotTaskAdapter) myTasks(running)).getData().get(0).title);
        host.back();

        detail.findViewById(R.id.layout_title_right).performClick();
        RadioGroup reasons = latestDialog().findViewById(R.id.radio_group);
        // The cancel dialog offers four reasons, and the first is picked.
        assertEquals(4, reasons.getChildCount());
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        latestDialog().findViewById(R.id.tv_cancel).performClick();
        // The cancel call must succeed and the detail screen must close back to main.
        host.waitFor("cancelled and closed", () -> called(mark, "cancelScreenshotTask") && host.top() == main, 10000);
    }

    /** My screenshot tasks a page at a time: a refresh that finds more offers the next page, and a return shows no page twice. */
    @Test
    public void myScreenshotTasksLoadMoreAfterARefreshAndShowEachOnceOnReturn() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        String token = UserInfo.getApiToken();
        SecondPhone.post("robScreenshotTask", token, "id", "101");
        // Task 101 is reported as done elsewhere, which leaves 102 and later 103 as the tasks
        // listed here.
        SecondPhone.post("appHasDownInOther", token, "ad_id", "101");
        SecondPhone.post("robScreenshotTask", token, "id", "102");
        // With one row per page, each load adds exactly one row, which makes page boundaries
        // countable.
        StubServer.maxPageSize = 1;
        try {
            Activity running = openMyTasks(host, main);
            host.waitFor("first page", () -> myTasks(running).getItemCount() == 1, 15000);
            SmartRefreshLayout refresh = running.findViewById(R.id.fragment_container).findViewById(R.id.smartRefreshLayout);
            // autoLoadMore returns true only when it starts a load, which shows that a second page
            // was offered.
            assertTrue(refresh.autoLoadMore());
            host.waitFor("second page", () -> myTasks(running).getItemCount() == 2, 15000);
            host.settle();
            assertFalse("both held: no further page", refresh.autoLoadMore());

            // a third task meanwhile: the refresh's first page offers the next
            SecondPhone.post("appHasDownInOther", token, "ad_id", "102");
            SecondPhone.post("robScreenshotTask", token, "id", "103");
            // A refresh reloads from the first page, which is why the count drops back to one.
            assertTrue(refresh.autoRefresh());
            host.waitFor("refreshed", () -> myTasks(running).getItemCount() == 1, 15000);
            host.settle();
            assertTrue(refresh.autoLoadMore());
            host.waitFor("second page again", () -> myTasks(running).getItemCount() == 2, 15000);

            // another screen and back: the list shows again from its first page
            host.start(new Intent(running, FeedbackActivity.class));
            host.back();
            host.waitFor("list again", () -> myTasks(running).getItemCount() != 2, 15000);
            host.settle();
            assertEquals(1, myTasks(running).getItemCount());
            assertEquals("趣味问答", ((ScreenshotTaskAdapter) myTasks(running)).getData().get(0).title);
        } finally {
            // Reset to 0 even when an assertion fails, because the static value would otherwise
            // carry into other tests.
            StubServer.maxPageSize = 0;
        }
    }

    private static List<String> calls() {
        // A copy, so calls the app makes later do not change a list the test is reading.
        return new ArrayList<>(Host.server().calls);
    }

    private static List<String> calls(int mark) {
        List<String> all = calls();
        // The subList is a view on the copy, with the calls from the mark onward.
        return all.subList(mark, all.size());
    }

    private static boolean called(int mark, String api) {
        // The trailing space after the name keeps "robScreenshotTask" from matching
        // "robScreenshotTaskByDailyId", and "-> 0" keeps only successful calls.
        return calls(mark).stream().anyMatch(c -> c.startsWith("api/" + api + " ") && c.endsWith("-> 0"));
    }

    private static int indexOf(List<String> calls, String prefix) {
        // Returns the first call with the prefix, or -1 when no call has it.
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /** The running tasks, on their running tab, with the popup's choice of my screenshot tasks. */
    private static Activity openMyTasks(Host host, Activity from) {
        // Tab 1 is the running tab. Selecting it below opens the filter popup.
        RuningTaskActivity.start(from, 1);
        host.waitFor("running tasks", () -> host.top() instanceof RuningTaskActivity, 10000);
        Activity running = host.top();
        ((TabLayout) running.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The newest popup is the filter, and the screenshot choice swaps the list for my
        // screenshot tasks.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_screenshot).performClick();
        return running;
    }

    private static RecyclerView.Adapter<?> myTasks(Activity running) {
        // Throws when no screenshot list is among the fragments, so a missing list fails the test
        // clearly.
        for (Fragment fragment : ((FragmentActivity) running).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScreenshotRuningFragment) {
                return ((RecyclerView) fragment.getView().findViewById(R.id.recycleView)).getAdapter();
            }
        }
        throw new AssertionError("no screenshot list");
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the newest dialog is checked, and only while it is showing. Unlike the lottery
        // tests' version, it does not search further back.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap past the app's one-second guard against double taps. */
    private static void click(Host host, android.view.View view) throws InterruptedException {
        // Waiting 1100 ms puts the tap past a one-second guard, so it is not dropped as a double
        // tap.
        Thread.sleep(1100);
        view.performClick();
        host.settle();
    }

    /** The user picks an image in the system picker that the app opens. */
    private static void pickImage(Activity activity, android.view.View slot, String name) throws IOException {
        slot.performClick();
        // The app's picker request is caught rather than shown, and the test answers it as the
        // picker would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = new File(activity.getExternalCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 360 by 640 PNG at full quality gives the app a real image to decode and
            // upload.
            Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image comes back as a file URI with RESULT_OK, in the same way the picker would
        // return it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void myTaskHandedInAgainAfterTheReviewAskedForItNoLongerCountsDownToItsDeadline() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        String token = UserInfo.getApiToken();
        SecondPhone.post("robScreenshotTask", token, "id", "102");
        Host.server().askReupload(token, "102");

        Activity running = openMyTasks(host, main);
        host.waitFor("my screenshot tasks", () -> myTasks(running).getItemCount() == 1, 15000);
        RecyclerView rows = running.findViewById(R.id.fragment_container).findViewById(R.id.recycleView);
        // A digit in the time text shows that the countdown is running before the task is handed
        // in again.
        host.waitFor("its countdown", () -> ((TextView) rows.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().matches(".*\\d.*"), 5000);

        // the row opens the task, whose day is handed in again there; back on the list it has no deadline left
        assertEquals(android.view.View.GONE, RuningTaskTest.countdownAfterHandingInAgain(host, rows, token).getVisibility());
    }

    @Test
    public void screenshotTaskWithKeysButNoScreenshotToUploadIsSubmittedAtOnce() throws Exception {
        Host host = new Host();
        // setAd returns the previous value, which the finally block puts back. An empty list
        // leaves the task with keys but no image slots.
        Object images = Host.server().setAd("103", "screen_image", new ArrayList<>());
        try {
            MainActivity main = SignedIn.start(host);
            int mark = calls().size();
            ScreenshotTaskDetailActivity.start(main, "103");
            host.waitFor("task grabbed", () -> called(mark, "robScreenshotTask") && latestDialog().findViewById(R.id.tv_name1) != null, 15000);
            Activity detail = host.top();
            latestDialog().findViewById(R.id.tv_ok).performClick();
            ((EditText) detail.findViewById(R.id.et_value)).setText("wx_2024");
            click(host, detail.findViewById(R.id.post_btn));
            host.waitFor("coupon choice", () -> latestDialog() != null && latestDialog().findViewById(R.id.btn_submit) != null, 15000);
            latestDialog().findViewById(R.id.btn_submit).performClick();
            host.waitFor("submitted", () -> called(mark, "submitScreenshot"), 15000);
            // With no images, the submit goes out with no upload before it.
            assertFalse(calls(mark).stream().anyMatch(c -> c.startsWith("PUT ")));
        } finally {
            Host.server().setAd("103", "screen_image", images);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as the device does: a file that is no image fails
    public void screenshotThatCannotBeReadIsRefusedWithTheLoadingClosed() throws Exception {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        int mark = calls().size();
        ScreenshotTaskDetailActivity.start(main, "103");
        host.waitFor("task grabbed", () -> called(mark, "robScreenshotTask") && latestDialog().findViewById(R.id.tv_name1) != null, 15000);
        Activity detail = host.top();
        latestDialog().findViewById(R.id.tv_ok).performClick();
        ((EditText) detail.findViewById(R.id.et_value)).setText("wx_2024");
        ViewGroup slots = detail.findViewById(R.id.layout_container);
        slots.getChildAt(0).findViewById(R.id.layout_choose_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        File file = new File(detail.getExternalCacheDir(), "broken.png");
        // The file carries a .png name but holds plain text, so decoding it fails.
        Files.write(file.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.settle();
        click(host, detail.findViewById(R.id.post_btn));
        // The failure shows as a toast only after the tap, because the image is decoded at submit
        // time.
        host.waitFor("refused", () -> "图片解析错误,请选择正确图片文件".equals(ShadowToast.getTextOfLatestToast()), 15000);
        host.settle();
        // latestDialog is null, which shows that the loading dialog was closed after the failure.
        assertNull(latestDialog());
        assertFalse(called(mark, "submitScreenshot") || calls(mark).stream().anyMatch(c -> c.startsWith("PUT ")));
    }
}
