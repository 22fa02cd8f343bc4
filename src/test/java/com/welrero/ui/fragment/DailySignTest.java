/*
 * Drives the check-in tab and its detail screen against the stub server. It covers the video claim
 * of a new user, the task claim of a returning user, and a claimed row bound again to another
 * task. The static helpers are shared: aSecondLater waits past the app's tap throttle, and calls
 * counts the server's logged calls for the signed-in user by API and answer code. text and
 * dialogText read a TextView from an activity window, a view or the latest dialog. The tests check
 * server-side effects through calls counts as well as the texts on screen.
 */
package com.welrero.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.activity.DailySignDetailActivity;
import com.welrero.ui.activity.GameTaskDetailActivity;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.SecondPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailySignTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Host from this
     * initializer.
     */
    private final Host host = new Host();

    /** Job 6 with job 28: a new user checks in through the reward video, once a day. */
    @Test
    public void checkInThroughTheRewardVideoCreditsTodayOnceAndShowsTomorrowsReward() {
        MainActivity main = SignedIn.start(host);
        // action_invite brings up the tab that holds DailySignFragment, which signTab then finds.
        main.findViewById(R.id.action_invite).performClick();
        View tab = signTab(main);
        // The seventh day's reward is waited for before the other reward texts are read, so the
        // week's rewards are shown by then.
        host.waitFor("seven days", () -> "+1.0元".equals(text(tab, R.id.tv_reward7)), 15000);
        assertEquals("+0.1元", text(tab, R.id.tv_reward1));
        assertEquals("0.10", text(tab, R.id.tv_reward));
        assertEquals("今日签到可得:0.10元", text(main.findViewById(R.id.tomorrow_reward_lay), R.id.tv_content));
        assertTrue(main.findViewById(R.id.tomorrow_reward_lay).isShown());

        // an extra task whose target is not reached is not sent to the server
        RecyclerView extras = tab.findViewById(R.id.recycleView);
        // Three extra-task rows are expected; row 0 is the task-count one and row 2 the
        // daily-earnings one checked later.
        assertEquals(3, extras.getChildCount());
        extras.getChildAt(0).findViewById(R.id.tv_getreward).performClick();
        assertEquals("所完成的任务数量不够哦~", dialogText(R.id.tv_content));
        // The refusal happens on the device: no getSignReward call from this user reached the
        // server.
        assertEquals(0, calls("getSignReward", null));
        ShadowDialog.getLatestDialog().dismiss();

        tab.findViewById(R.id.tv_sign).performClick();
        host.waitFor("sign detail", () -> host.top() instanceof DailySignDetailActivity, 15000);
        Activity detail = host.top();
        host.waitFor("detail", () -> detail.findViewById(R.id.smartRefreshLayout).isShown(), 15000);
        assertEquals("今日签到立得0.10元", text(detail, R.id.tv_today_reward));

        // the ad service can't be reached: its error is the screen's message
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the app sees itself offline; the original info is kept so the
        // network can be turned back on.
        shadowOf(network).setActiveNetworkInfo(null);
        // The count taken before the tap shows the failed video did not make the screen reload its
        // detail.
        int loads = calls("getDailySignDetail", null);
        detail.findViewById(R.id.iv_video).performClick();
        host.waitFor("ad error", () -> "网络不可用，视频加载失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        host.settle();
        assertEquals(loads, calls("getDailySignDetail", null));

        // the new user's claim goes through the video reward, which the server refuses before a video
        assertEquals("完成次数0/1", text(detail, R.id.tv_finish_choujiang_num));
        // Each tap on tv_getreward follows aSecondLater, because the throttle drops a tap within a
        // second of the previous one.
        aSecondLater(host);
        detail.findViewById(R.id.tv_getreward).performClick();
        host.waitFor("claim refused", () -> "请先观看视频".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);

        // watched: the ad network reports it to the server, and the screen shows the step done
        shadowOf(network).setActiveNetworkInfo(online);
        detail.findViewById(R.id.iv_video).performClick();
        host.waitFor("video counted", () -> "完成次数1/1".equals(text(detail, R.id.tv_finish_choujiang_num)), 10000);
        aSecondLater(host);
        detail.findViewById(R.id.tv_getreward).performClick();
        host.waitFor("signed", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null, 15000);
        // Answer code "0" is the successful claim; only one such call exists at this point.
        assertEquals(1, calls("getVideoReward", "0"));
        assertEquals("累计签到1天,金额+0.10元\n明日还可获得奖励0.20元", dialogText(R.id.tv_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        host.waitFor("signed today", () -> host.top() == main && "今日已签到".equals(text(tab, R.id.tv_sign)), 15000);
        assertFalse(tab.findViewById(R.id.tv_sign).isEnabled());
        // Today's 0.10 from the check-in counts toward the 2.00 cap of the third extra row.
        assertEquals("今日已赚0.10/2.00", text(extras.getChildAt(2), R.id.tv_finish_num));
        assertEquals("明日签到得:0.20元", text(main.findViewById(R.id.tomorrow_reward_lay), R.id.tv_content));
        assertTrue(main.findViewById(R.id.tomorrow_reward_lay).isShown());

        // a second sign the same day is refused and credits nothing
        DailySignDetailActivity.start(main, 1, "0.10", "0.20", "明日签到得:0.20元", "1");
        host.waitFor("sign detail again", () -> host.top() instanceof DailySignDetailActivity
                && host.top().findViewById(R.id.smartRefreshLayout).isShown(), 15000);
        aSecondLater(host);
        host.top().findViewById(R.id.tv_getreward).performClick();
        host.waitFor("refused", () -> "今日已签到".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        // Two refused answers: the one from before the video was watched and this same-day repeat,
        // both answered "1".
        assertEquals(2, calls("getVideoReward", "1"));
    }

    /**
     * A returning user (is_new "0") claims through the check-in tasks, not the video: refused while none
     * is done; the detail lists the game tasks and opens them.
     */
    @Test
    public void returningUsersClaimNeedsACheckInTaskAndTheDetailOpensItsGames() {
        MainActivity main = SignedIn.start(host);
        main.findViewById(R.id.action_invite).performClick();
        View tab = signTab(main);
        host.waitFor("sign tab", () -> tab.findViewById(R.id.tv_sign).isEnabled(), 15000);
        tab.findViewById(R.id.tv_sign).performClick();
        host.waitFor("sign started", () -> host.top() instanceof DailySignDetailActivity, 15000);
        host.back();

        // "0" makes the detail take the returning user's path, which lists game tasks in
        // recycleView2.
        DailySignDetailActivity.start(main, 1, "0.10", "0.20", "明日签到得:0.20元", "0");
        host.waitFor("detail", () -> host.top() instanceof DailySignDetailActivity
                && ((RecyclerView) host.top().findViewById(R.id.recycleView2)).getChildCount() == 2, 15000);
        Activity detail = host.top();
        assertTrue(detail.findViewById(R.id.is_new_lay).isShown());
        assertEquals("完成次数0/1", text(detail, R.id.tv_finish_num2));
        aSecondLater(host);
        detail.findViewById(R.id.tv_getreward).performClick();
        host.waitFor("refused", () -> "完成任意一项签到任务即可领取".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        // The refusal came from the server, answered "1", and the video path was never called.
        assertEquals(1, calls("getDailySignReward", "1"));
        assertEquals(0, calls("getVideoReward", null));

        RecyclerView games = detail.findViewById(R.id.recycleView2);
        assertEquals("消除乐园", text(games.getChildAt(1), R.id.tv_appName));
        games.getChildAt(1).findViewById(R.id.tv_open).performClick();
        host.waitFor("game task", () -> host.top() instanceof GameTaskDetailActivity, 15000);
        // The game task screen receives the task id under the empty-string extra key.
        assertEquals("202", host.top().getIntent().getStringExtra(""));
    }

    /** An extra task claimed once a task is done today; its row, reused for a task not claimed, offers that claim. */
    @Test
    public void aClaimedTasksRowReusedForAnotherTaskOffersItsClaim() {
        MainActivity main = SignedIn.start(host);
        String token = UserInfo.getApiToken();
        // These calls, made as a second device with this user's token, grab, open and complete
        // game task 202 on the server, so one task is already done today.
        SecondPhone.post("robGameTask", token, "id", "202");
        SecondPhone.post("openTask", token, "ad_id", "202");
        SecondPhone.post("getGameTaskReward", token, "id", "202", "cpl_id", "2021", "type", "play", "account_name", "");
        main.findViewById(R.id.action_invite).performClick();
        RecyclerView extras = signTab(main).findViewById(R.id.recycleView);
        host.waitFor("a task done today", () -> extras.getChildCount() == 3
                && "完成次数1/1".equals(text(extras.getChildAt(0), R.id.tv_finish_num)), 15000);
        aSecondLater(host);
        extras.getChildAt(0).findViewById(R.id.tv_getreward).performClick();
        host.waitFor("claimed", () -> "已领取".equals(text(extras.getChildAt(0), R.id.tv_getreward)), 15000);
        assertFalse(extras.getChildAt(0).findViewById(R.id.tv_getreward).isEnabled());
        assertEquals(1, calls("getSignReward", "0"));

        // the list binds the claimed row to the second task, as it does a row scrolled out
        RecyclerView.ViewHolder row = extras.getChildViewHolder(extras.getChildAt(0));
        // Binding position 1 into the claimed row's holder mimics the list reusing a scrolled-out
        // row, so the claimed state must not carry over.
        extras.getAdapter().bindViewHolder(row, 1);
        assertEquals("完成次数1/3", text(row.itemView, R.id.tv_finish_num));
        assertEquals("领取", text(row.itemView, R.id.tv_getreward));
        assertTrue(row.itemView.findViewById(R.id.tv_getreward).isEnabled());
    }

    /**
     * Returns the view of the first DailySignFragment attached to the main screen, and fails the
     * test if there is none.
     */
    private View signTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DailySignFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no check-in tab");
    }

    /** Taps that the app guards against double taps (ClickThrottle) come a second apart, as a user's do. */
    public static void aSecondLater(Host host) {
        // now is fixed when the call starts, so the wait ends 1100 ms later whatever else the host
        // runs meanwhile.
        long now = System.currentTimeMillis();
        host.waitFor("a second later", () -> System.currentTimeMillis() - now > 1100, 5000);
    }

    /** How many calls of this user to the API reached the server, with that answer code (null: any). */
    public static int calls(String api, String code) {
        // Server log lines look like "api/getVideoReward [7] -> 1"; with code "1" that line
        // counts, and with null any answer counts.
        String prefix = "api/" + api + " [" + UserInfo.getUserInfo().getId() + "] -> ";
        // The count runs while holding the list's lock, so the list cannot change mid-count for
        // any writer that takes the same lock.
        synchronized (Host.server().calls) {
            return (int) Host.server().calls.stream().filter(c -> c.startsWith(prefix) && (code == null || c.endsWith(code))).count();
        }
    }

    public static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the activity's window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the most recent dialog Robolectric recorded, whether or not it is still showing.
     */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return text(dialog.getWindow().getDecorView(), id);
    }
}
