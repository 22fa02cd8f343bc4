package com.welrero.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.FindBean;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.ScreenshotTaskDetailActivity;
import com.welrero.widget.AutoPollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    @Test
    public void findTabShowsTotalsAndTabsScrollsReloadsATabAndRoutesATaskByTheServersCheck() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        main.findViewById(R.id.action_withdraw).performClick();
        AutoPollRecyclerView list = main.findViewById(R.id.rvFind);
        host.waitFor("find list", () -> rows(list).size() > 2, 15000);
        assertTrue(((TextView) main.findViewById(R.id.tvAward)).getText().toString().matches("\\d+\\.\\d\\d"));
        assertTrue(((TextView) main.findViewById(R.id.tvCount)).getText().toString().matches("\\d+"));
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("奖励>5元", tabs.getTitleView(2).getText().toString());

        // dragged back to the top and let go, the list goes on scrolling by itself
        touch(list, MotionEvent.ACTION_DOWN);
        list.scrollToPosition(0);
        host.waitFor("the list at its top", () -> list.computeVerticalScrollOffset() == 0, 5000);
        touch(list, MotionEvent.ACTION_UP);
        host.waitFor("the list scrolling by itself", () -> list.computeVerticalScrollOffset() > 0, 5000);

        // a reward tab reloads the list with the tasks of its reward
        int all = rows(list).size();
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        host.waitFor("the tab's list", () -> rows(list).size() < all, 15000);
        for (FindBean.ListBean row : rows(list)) {
            assertTrue(row.getAmount(), Double.parseDouble(row.getAmount()) >= 5);
        }
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        host.waitFor("the whole list again", () -> rows(list).size() == all, 15000);

        // while another screenshot task is held, the check answers with it: the running-task dialog
        int mark = Host.server().calls.size();
        ScreenshotTaskDetailActivity.start(main, "102"); // as the home list opens a task
        host.waitFor("task 102 grabbed", () -> called(mark, "robScreenshotTask")
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_name1) != null, 15000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        host.back();
        host.waitFor("main screen", () -> host.top() == main, 10000);
        tapTask(host, list, "101", null);
        host.waitFor("running-task dialog naming task 102", () -> "天天记账".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()), 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // gives task 102 up
        host.waitFor("task 102 given up", () -> called(mark, "cancelScreenshotTask"), 10000);

        // "true": the task's own screen opens
        tapTask(host, list, "101", null);
        host.waitFor("task screen", () -> host.top() instanceof ScreenshotTaskDetailActivity, 10000);
        assertEquals("101", host.top().getIntent().getStringExtra("id"));

        // a daily task's row is grabbed and started before its screen opens
        host.back();
        host.waitFor("main screen", () -> host.top() == main, 10000);
        tapTask(host, list, "301", "3011"); // a first day, as the seed's
        host.waitFor("daily task screen", () -> host.top() instanceof ScreenshotTaskDetailActivity, 10000);
        assertEquals("3011", host.top().getIntent().getStringExtra("daily_id"));
        assertTrue(called(mark, "robScreenshotTaskByDailyId") && called(mark, "startDailyTask"));
        // its screen downloads the task's app and hands it to the installer before the test ends
        host.waitFor("app handed to the installer", () -> host.otherApps.stream()
                .anyMatch(i -> "application/vnd.android.package-archive".equals(i.getType())), 15000);
    }

    /** Five reward tabs from the server make six tabs, more than the tab row has icons for. */
    @Test
    public void fiveRewardTabsShowSixTabs() {
        List<Map<String, Object>> rewardTabs = Host.server().seedList("findTabs");
        List<Map<String, Object>> seed = new ArrayList<>(rewardTabs);
        try {
            for (int i = 3; i <= 5; i++) {
                Map<String, Object> tab = new HashMap<>();
                tab.put("id", String.valueOf(i));
                tab.put("min_price", String.valueOf(i * 5));
                rewardTabs.add(tab);
            }
            Host host = new Host();
            MainActivity main = SignedIn.start(host);
            main.findViewById(R.id.action_withdraw).performClick();
            CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
            host.waitFor("six tabs", () -> tabs.getTabCount() == 6, 15000);
            assertEquals("奖励>25元", tabs.getTitleView(5).getText().toString());
        } finally {
            rewardTabs.clear();
            rewardTabs.addAll(seed);
        }
    }

    private static List<FindBean.ListBean> rows(AutoPollRecyclerView list) {
        return ((FindFragment.FindAdapter) list.getAdapter()).getData();
    }

    private static boolean called(int mark, String api) {
        List<String> calls = new ArrayList<>(Host.server().calls);
        return calls.subList(mark, calls.size()).stream().anyMatch(c -> c.startsWith("api/" + api + " ") && c.endsWith("-> 0"));
    }

    /** A finger on the list stops its scroll; the row of the task (and day, unless null) is brought up and tapped. */
    public static void tapTask(Host host, AutoPollRecyclerView list, String adId, String detailNo) {
        touch(list, MotionEvent.ACTION_DOWN);
        int position = 0;
        while (!rows(list).get(position).getAd_id().equals(adId)
                || detailNo != null && !detailNo.equals(rows(list).get(position).getDetail_no())) {
            position++;
        }
        int at = position;
        list.scrollToPosition(at);
        host.waitFor("row of task " + adId, () -> list.findViewHolderForAdapterPosition(at) != null, 5000);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    private static void touch(AutoPollRecyclerView list, int action) {
        list.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }
}
