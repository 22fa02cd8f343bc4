/*
 * Drives the signed-in app's home tab under Robolectric and checks what the stub server's data
 * puts on screen and where each tap leads. Static helpers read views, find the guide overlay and
 * the dialog in front, count the server's answered calls, and tap past the app's click throttle.
 * The first and last tests move forward only through Host.waitFor, Host.settle and Host.back,
 * which run the main looper and start the activities the app asks for. The first test is one
 * ordered scenario whose later steps rely on earlier ones: a task is started, given up, and then
 * the app is relaunched. The banner test builds BannerView on a bare activity, and the last test
 * switches the shared server off and back on.
 */
package com.welrero.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.BannerBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.activity.EarnedActivity;
import com.welrero.ui.activity.GameRankActivity;
import com.welrero.ui.activity.GameTaskDetailActivity;
import com.welrero.ui.activity.InviteActivity;
import com.welrero.ui.activity.LimitedTimeTaskActivity;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.MainActivityTest;
import com.welrero.ui.activity.NanFengGameActivity;
import com.welrero.ui.activity.OneWithdrawActivity;
import com.welrero.ui.activity.RedPacketTaskActivity;
import com.welrero.ui.activity.RuningTaskActivity;
import com.welrero.ui.activity.ScreenshotTaskDetailActivity;
import com.welrero.ui.activity.SecondPhone;
import com.welrero.ui.activity.WebviewActivity;
import com.welrero.ui.customview.BannerView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Casts without a check, so the id must name a TextView in the activity's current layout.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** How many of the server's answered calls start so, e.g. "api/getHomeData [10001] -> 0". */
    public static long calls(String call) {
        // Holding the list's lock while streaming keeps another thread that takes the same lock
        // from changing the list mid-count. Because the match is by prefix, a call string without
        // a result counts every answer to that call.
        synchronized (Host.server().calls) {
            return Host.server().calls.stream().filter(c -> c.startsWith(call)).count();
        }
    }

    public static boolean called(String call) {
        return calls(call) > 0;
    }

    /** Waits until the app's one-second click throttle lets the next tap through, then taps. */
    public static void tap(Host host, View view) {
        // The deadline is 1100 ms from this call, one throttle second plus a 100 ms margin, so
        // every tap costs about that much. Waiting through Host.waitFor keeps the main looper and
        // started activities running in the meantime.
        long until = System.currentTimeMillis() + 1100;
        host.waitFor("throttle", () -> System.currentTimeMillis() > until, 3000);
        view.performClick();
    }

    /** The guide's overlay on the activity's window, or null. */
    public static View guide(Activity a) {
        // On a window with no overlay the decor view holds one child. Any further child is treated
        // as the guide, and the last one added is returned.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return decor.getChildCount() > 1 ? decor.getChildAt(decor.getChildCount() - 1) : null;
    }

    public static Dialog dialog() {
        // A dismissed dialog reads as null here, so callers can wait on dialog() == null even
        // while an older dialog stays open behind it.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void homeTabShowsTotalsGuidesOnceRoutesItsDialogsAndStripAndRefreshes() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // totals from getHomeData: nothing earned today, the two cards a new user gets
        assertEquals("0.00", text(main, R.id.tv_income_today));
        assertEquals("2", text(main, R.id.tv_income_total));
        assertEquals("三国霸业", text(main, R.id.tv_adname));
        FrameLayout banners = main.findViewById(R.id.banner_layout);
        ViewPager pager = (ViewPager) ((BannerView) banners.getChildAt(0)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        // A non-zero height proves the banner was laid out, not only given its adapter.
        assertTrue(pager.getHeight() > 0);
        assertTrue(shown(main, R.id.iv_xshb));

        // the first-install guide: four pages, then three more as the page scrolls, then the home alert
        int pages = 0;
        // Each click dismisses the current overlay, and settle lets the next one be added. The
        // loop ends when the decor view is back to its single child.
        for (View overlay = guide(main); overlay != null; overlay = guide(main)) {
            overlay.performClick();
            host.settle();
            pages++;
        }
        assertEquals(7, pages);
        host.waitFor("home alert", () -> dialog() != null, 10000);
        // a new user's alert is the limited red packet, which opens the red-packet tasks
        dialog().findViewById(R.id.iv_alert).performClick();
        host.waitFor("red packets", () -> host.top() instanceof RedPacketTaskActivity, 10000);
        Activity redPacket = host.top();
        RecyclerView stages = redPacket.findViewById(R.id.recycleView);
        // The rows must be bound before the first row's start button can be found.
        host.waitFor("stages", () -> stages.getChildCount() == 3, 10000);
        tap(host, stages.getChildAt(0).findViewById(R.id.btn_start));
        host.waitFor("tasks offered", () -> dialog() != null && ((RecyclerView) dialog().findViewById(R.id.recycleView)).getChildCount() > 0, 10000);
        RecyclerView offered = dialog().findViewById(R.id.recycleView);
        assertEquals("星辰阅读", ((TextView) offered.getChildAt(0).findViewById(R.id.tv_appName)).getText().toString());
        offered.getChildAt(0).findViewById(R.id.tv_open).performClick();
        host.waitFor("screenshot task", () -> host.top() instanceof ScreenshotTaskDetailActivity, 10000);
        // The first back leaves the screenshot task and the second leaves the red-packet screen,
        // so main must be in front again.
        host.back();
        host.back();
        assertEquals(main, host.top());

        // pull to refresh reloads the page and the strip of running tasks
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        RecyclerView strip = main.findViewById(R.id.recycleView);
        // The one row and the count of 1 both come from the screenshot task opened above, which is
        // still running.
        host.waitFor("running task strip", () -> strip.getChildCount() == 1 && text(main, R.id.tv_runingtask_num).equals("1"), 10000);
        main.findViewById(R.id.running_lay).performClick();
        host.waitFor("running tasks", () -> host.top() instanceof RuningTaskActivity, 10000);
        host.back();

        // the task menu asks for the alert again: now the running screenshot task, which the user gives up
        tap(host, main.findViewById(R.id.iv_task_menu));
        host.waitFor("running task dialog", () -> dialog() != null
                && ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString().equals("星辰阅读"), 10000);
        Dialog running = dialog();
        tap(host, running.findViewById(R.id.tv_cancel));
        // The user id in brackets and the "-> 0" answer must both match. The dialog must also
        // close, so the test doesn't pass on the request alone.
        host.waitFor("task given up", () -> !running.isShowing() && called("api/cancelScreenshotTask [" + UserInfo.getUserInfo().getId() + "] -> 0"), 10000);
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        host.waitFor("strip emptied", () -> strip.getChildCount() == 0 && text(main, R.id.tv_runingtask_num).equals("0"), 10000);

        // with nothing running, the alert offers tasks: a new user's opens on the daily tab; a tab shows its task, which opens
        tap(host, main.findViewById(R.id.iv_task_menu));
        host.waitFor("task dialog", () -> dialog() != null && dialog().findViewById(R.id.radio_btn5) != null
                && dialog().findViewById(R.id.radio_btn5).isSelected(), 10000);
        Dialog tasks = dialog();
        assertEquals("每日任务", ((TextView) tasks.findViewById(R.id.tv_appName)).getText().toString());
        // the random check-in task of several days, whose price the server sends empty: no total,
        // and the images and rewards that the daily tab hid show again
        Object price = Host.server().setAd("102", "price", "");
        try {
            tasks.findViewById(R.id.radio_btn6).performClick();
            host.waitFor("random check-in task", () -> tasks.findViewById(R.id.radio_btn6).isSelected(), 10000);
        } finally {
            Host.server().setAd("102", "price", price);
        }
        assertEquals("天天记账", ((TextView) tasks.findViewById(R.id.tv_appName)).getText().toString());
        assertEquals("", ((TextView) tasks.findViewById(R.id.tv_allprice)).getText().toString());
        // isShown is true only if the view and all its ancestors are visible, so these checks also
        // cover the containers the daily tab hid.
        assertTrue(tasks.findViewById(R.id.linear_image).isShown());
        assertTrue(tasks.findViewById(R.id.rl_reward).isShown());
        tasks.findViewById(R.id.radio_btn2).performClick();
        host.waitFor("high reward", () -> tasks.findViewById(R.id.radio_btn2).isSelected(), 10000);
        assertEquals("三国霸业", ((TextView) tasks.findViewById(R.id.tv_appName)).getText().toString());
        tasks.findViewById(R.id.linear_start).performClick();
        // The intent is taken here, before any Host step could start it. The game detail screen is
        // therefore checked by intent only and never runs.
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameTaskDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("201", game.getStringExtra(""));
        assertFalse(tasks.isShowing());

        // the avatar brings the same main screen back on its last tab (page 4 is past the last)
        host.settle();
        ViewPager tabs = main.findViewById(R.id.vp_main);
        tap(host, main.findViewById(R.id.iv_head));
        host.waitFor("me tab", () -> tabs.getCurrentItem() == 3, 10000);
        assertEquals(main, host.top());
        // Returns to the first tab so the back presses below start from the home page.
        tabs.setCurrentItem(0);

        // the user leaves through the exit dialog; the next start shows no guide, but the
        // check-in reminder, which opens the check-in tab of the same main screen
        MainActivityTest.pressBack(main);
        MainActivityTest.pressBack(main);
        dialog().findViewById(R.id.tv_exit).performClick();
        host.launch();
        // The check against the old instance keeps the test from matching the main screen it has
        // just left.
        host.waitFor("main again", () -> host.top() instanceof MainActivity && host.top() != main, 15000);
        Activity again = host.settle();
        host.waitFor("check-in reminder", () -> dialog() != null && dialog().findViewById(R.id.iv_alert) != null, 10000);
        // The guide appears only on the first start, so the new window must carry no overlay.
        assertNull(guide(again));
        dialog().findViewById(R.id.iv_alert).performClick();
        ViewPager againTabs = again.findViewById(R.id.vp_main);
        // Tab index 1 is the same page that a banner with target_type "clock" asks for through its
        // currentPage extra.
        host.waitFor("check-in tab", () -> againTabs.getCurrentItem() == 1, 10000);
        assertEquals(again, host.top());

        // the simple tab offers a daily task's first day; taken meanwhile on another phone, its grab
        // is refused and the task is not started
        tap(host, again.findViewById(R.id.iv_task_menu));
        host.waitFor("task dialog again, on the daily tab", () -> dialog() != null && dialog().findViewById(R.id.radio_btn5) != null
                && dialog().findViewById(R.id.radio_btn5).isSelected(), 10000);
        Dialog offer = dialog();
        offer.findViewById(R.id.radio_btn4).performClick();
        host.waitFor("simple tab", () -> offer.findViewById(R.id.radio_btn4).isSelected(), 10000);
        assertEquals("快看新闻", ((TextView) offer.findViewById(R.id.tv_appName)).getText().toString());
        // The other phone sends the same grab with the same API token before the app does, so the
        // app's own attempt comes second.
        SecondPhone.post("robScreenshotTaskByDailyId", UserInfo.getApiToken(), "daily_id", "3011");
        String user = " [" + UserInfo.getUserInfo().getId() + "] -> ";
        offer.findViewById(R.id.linear_start).performClick();
        // Two answered grabs are expected: the other phone's post above and the app's. The prefix
        // ends at "-> " so any answer counts.
        host.waitFor("grab refused", () -> calls("api/robScreenshotTaskByDailyId" + user) == 2, 10000);
        // The loading dialog is now the latest one, so dialog() turns null once it hides, even
        // though the offer dialog behind it stays open.
        host.waitFor("loading hidden", () -> dialog() == null, 10000);
        host.settle();
        assertFalse(called("api/startDailyTask" + user));
        assertTrue(offer.isShowing());
    }

    @Test
    public void bannerTapRoutesByTargetTypeAndPagesBySelf() {
        // A bare activity is enough here because BannerView is built and tapped on its own,
        // without the app's screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson's fromJson reads leniently, so the single-quoted JSON parses.
        String json = "[{'id':'1','target_type':'url','title':'攻略','target_value':'https://h5.example/help'},"
                + "{'id':'2','target_type':'url','target_value':'not a link'},{'id':'3','target_type':'rem'},"
                + "{'id':'4','target_type':'clock'},{'id':'5','target_type':'one'},{'id':'201','target_type':'ad_game_list'},"
                + "{'id':'101','target_type':'ad_screen_list'},{'id':'8','target_type':'action'},"
                + "{'id':'9','target_type':'game_ranking'},{'id':'10','target_type':'new'},{'id':'11'}]";
        List<BannerBean> beans = new Gson().fromJson(json, new TypeToken<List<BannerBean>>() { }.getType());
        // Paired with the beans by index. A null means the tap must start nothing: the bad link,
        // target_type "new", and a bean without a target_type.
        Class<?>[] opens = {WebviewActivity.class, null, InviteActivity.class, MainActivity.class, OneWithdrawActivity.class,
                GameTaskDetailActivity.class, ScreenshotTaskDetailActivity.class, NanFengGameActivity.class, GameRankActivity.class,
                null, null};
        for (int i = 0; i < beans.size(); i++) {
            // One bean per banner makes the tapped image belong to that bean.
            BannerView banner = new BannerView(activity, Collections.singletonList(beans.get(i)), 200);
            activity.setContentView(banner);
            // Runs pending main-looper work so the banner's views exist before the click.
            ShadowLooper.idleMainLooper();
            banner.findViewById(R.id.iv).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (opens[i] == null) {
                // The target type is the failure message, so a failing entry names itself.
                assertNull(beans.get(i).target_type, started);
                continue;
            }
            assertEquals(beans.get(i).target_type, opens[i].getName(), started.getComponent().getClassName());
            if (opens[i] == WebviewActivity.class) {
                assertEquals("https://h5.example/help", started.getStringExtra("url"));
            } else if (opens[i] == GameTaskDetailActivity.class) {
                assertEquals("201", started.getStringExtra(""));
            } else if (opens[i] == ScreenshotTaskDetailActivity.class) {
                assertEquals("101", started.getStringExtra("id"));
            } else if (opens[i] == MainActivity.class) {
                // A default of 0 means a missing extra fails this check instead of passing.
                assertEquals(1, started.getIntExtra("currentPage", 0));
            }
        }
        // Only the latest toast is read, so the bad link's toast must be the last one any banner
        // in the loop showed.
        assertEquals("链接错误", ShadowToast.getTextOfLatestToast());

        // several banners move on by themselves every three seconds, wrapping round, and wait while held
        BannerView banner = new BannerView(activity, beans.subList(0, 3), 200);
        activity.setContentView(banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The first 3 s tick moves the pager from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());
        // Six more seconds give two ticks, 1 to 2 and then 2 to 0 wrapping round, at 3, 6 and 9 s
        // of banner time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, pager.getCurrentItem());
        // A DOWN with no UP leaves the banner held, so the next six seconds must not move it.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void screensSwitchBetweenLoadingErrorAndContentPanes() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        assertTrue(shown(main, R.id.smartRefreshLayout));
        try {
            // The flag belongs to the shared static server, so the finally block below turns it
            // back on for the remaining steps and later tests.
            Host.server().available = false;
            // a failed refresh leaves the page for the error pane
            ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
            host.waitFor("home error pane", () -> shown(main, R.id.net_err_lay), 10000);
            assertFalse(shown(main, R.id.smartRefreshLayout));
            assertFalse(shown(main, R.id.loadingView));

            // a list opened while the server is down shows loading, then its error pane
            main.findViewById(R.id.ll_income_today).performClick();
            host.waitFor("earnings", () -> host.top() instanceof EarnedActivity, 10000);
            Activity earned = host.top();
            host.waitFor("earnings error pane", () -> shown(earned, R.id.net_err_lay), 10000);
            assertFalse(shown(earned, R.id.smartRefreshLayout));

            // the limited-time tasks show their page with a notice instead of an error pane
            host.back();
            main.findViewById(R.id.iv_limitedtask).performClick();
            host.waitFor("limited tasks", () -> host.top() instanceof LimitedTimeTaskActivity, 10000);
            Activity limited = host.top();
            // The page stays visible while only a toast reports the failure.
            host.waitFor("notice", () -> "任务正在准备中，请稍后再来".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertTrue(shown(limited, R.id.smartRefreshLayout));
            assertFalse(shown(limited, R.id.net_err_lay));
            host.back();
        } finally {
            Host.server().available = true;
        }
        // retry: loading first, then the page
        main.findViewById(R.id.fail_btn).performClick();
        // Checked right after the synchronous click, before any looper run, so it catches the
        // loading pane before the reload answers.
        assertTrue(shown(main, R.id.loadingView));
        assertFalse(shown(main, R.id.net_err_lay));
        host.waitFor("home page back", () -> shown(main, R.id.smartRefreshLayout), 10000);
        assertFalse(shown(main, R.id.loadingView));
        // Same total as a fresh sign-in shows, so the retry really reloaded the home data.
        assertEquals("2", text(main, R.id.tv_income_total));
    }
}
