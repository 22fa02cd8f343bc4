package com.welrero.ui.activity;

import static com.welrero.ui.fragment.DailySignTest.calls;
import static com.welrero.ui.fragment.DailySignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.fragment.DailyRuningFragment;
import com.welrero.ui.fragment.DailySignTest;
import com.welrero.utils.HomeDialogUtil;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {
    private static final String NEWS_APP = "com.example.quick.news";

    /**
     * Job 9: the home dialog grabs the day's tasks; a watched video counts and earns its price; the first one's app is downloaded, installed and
     * opened, its play countdown runs (nothing is submitted before its end, then it is); the running
     * daily tasks list it and the detail shows its days.
     */
    @Test
    public void dailyTasksAreGrabbedPlayedThroughTheirCountdownAndListedWithTheirDays() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        HomeDialogUtil.currentTab = HomeDialogUtil.tabDaily;
        new HomeDialogUtil(main).showHomeTaskDialog();
        Dialog offer = ShadowDialog.getLatestDialog();
        host.waitFor("offered", () -> ((RecyclerView) offer.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 2, 15000);
        offer.findViewById(R.id.linear_start).performClick();
        host.waitFor("daily tasks", () -> host.top() instanceof DailyTaskActivity, 15000);
        assertEquals(1, calls("robDailyTaskList", "0"));
        Activity daily = host.top();
        RecyclerView tasks = daily.findViewById(R.id.recycleView);
        host.waitFor("task list", () -> tasks.getChildCount() == 2, 15000);
        String left = text(daily, R.id.tv_remaintime);
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d"));
        host.waitFor("the day's countdown", () -> !left.equals(text(daily, R.id.tv_remaintime)), 5000);

        // a watched video raises the screen's count and earns the price shown beside its button (the
        // screen's own views are read through its fields, as the task rows hold views under the same ids)
        DailyTaskActivity screen = (DailyTaskActivity) daily;
        assertEquals("0", screen.tv_open_times.getText().toString());
        assertEquals("0.05", screen.tv_price.getText().toString());
        daily.findViewById(R.id.tv_open).performClick();
        host.waitFor("video counted", () -> "1".equals(screen.tv_open_times.getText().toString()), 10000);
        assertEquals("0.05", SecondPhone.post("getHomeData", UserInfo.getApiToken()).getAsJsonObject("data").get("income_today").getAsString());

        // tasks go in order: the second waits for the first
        tasks.getChildAt(1).findViewById(R.id.download_btn).performClick();
        assertEquals("快看新闻", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        // not installed: the package is downloaded and handed to the installer; the user installs it
        View button = tasks.getChildAt(0).findViewById(R.id.download_btn);
        button.performClick();
        host.waitFor("downloaded", () -> "安装".equals(((TextView) button).getText().toString()), 15000);
        Intent install = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        host.installApp(NEWS_APP);

        // installed: the app is opened and the task started; its play time (1 minute) counts down
        button.performClick();
        host.waitFor("started", () -> calls("startDailyTask", "0") == 1, 15000);
        long started = System.currentTimeMillis();
        host.settle();
        assertEquals(NEWS_APP, host.otherApps.get(host.otherApps.size() - 1).getComponent().getPackageName());
        assertTrue(ShadowToast.getTextOfLatestToast().matches("[12]"));
        ((SmartRefreshLayout) daily.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        host.waitFor("reloaded", () -> calls("getDailyTaskList", null) >= 2, 15000);
        host.settle();
        ShadowToast.reset();
        tasks.getChildAt(0).findViewById(R.id.download_btn).performClick();
        host.waitFor("minutes left", () -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("[12]"));
        assertEquals(0, calls("appInstallByDailyId", null));

        // the running daily tasks list it; its detail shows its days and leads back to the daily tasks
        RuningTaskActivity.start(daily, 1);
        host.waitFor("running tasks", () -> host.top() instanceof RuningTaskActivity, 15000);
        Activity running = host.top();
        ((TabLayout) running.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_daily).performClick();
        host.waitFor("running daily tasks", () -> list(running).getChildCount() == 2, 15000);
        View row = list(running).getChildAt(0);
        assertEquals("《快看新闻》", text(row, R.id.tv_appName));
        assertEquals("已接受", text(row, R.id.tv_status));
        row.findViewById(R.id.contentView).performClick();
        host.waitFor("task detail", () -> host.top() instanceof DailyTaskDetailActivity, 15000);
        Activity detail = host.top();
        RecyclerView days = detail.findViewById(R.id.recycleView);
        host.waitFor("days", () -> days.getChildCount() == 3, 15000);
        assertEquals("1.00", text(detail, R.id.tv_price));
        assertEquals("今日", text(days.getChildAt(0), R.id.tv_date));
        assertEquals("0.20元", text(days.getChildAt(0), R.id.tv_price));
        assertTrue(text(days.getChildAt(1), R.id.tv_date).startsWith(LocalDate.now().plusDays(1).toString()));
        assertEquals("未开始", text(days.getChildAt(2), R.id.tv_status));
        DailySignTest.aSecondLater(host);
        days.getChildAt(0).findViewById(R.id.contentView).performClick();
        host.waitFor("daily tasks again", () -> host.top() instanceof DailyTaskActivity && host.top() != daily, 15000);

        // once the play time is over the task is done: half of the day's tasks
        Activity again = host.top();
        RecyclerView list = again.findViewById(R.id.recycleView);
        host.waitFor("task list", () -> list.getChildCount() == 2, 15000);
        host.waitFor("play time over", () -> System.currentTimeMillis() - started > 61000, 90000);
        list.getChildAt(0).findViewById(R.id.download_btn).performClick();
        host.waitFor("done", () -> ((ProgressBar) again.findViewById(R.id.progress_task)).getProgress() == 50, 15000);
        assertEquals(1, calls("appInstallByDailyId", "0"));

        // the day's reward waits for all of its tasks
        again.findViewById(R.id.tv_button).performClick();
        host.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, calls("getDailyTaskReward", null));
    }

    private static RecyclerView list(Activity activity) {
        Fragment fragment = find(((FragmentActivity) activity).getSupportFragmentManager());
        return fragment.getView().findViewById(R.id.recycleView);
    }

    private static Fragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = f instanceof DailyRuningFragment ? f : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
