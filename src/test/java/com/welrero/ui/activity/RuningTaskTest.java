/*
 * Checks the running-tasks screen: which list fragment its container shows after each filter
 * choice, and how a row's countdown changes once a task is handed in again. Tasks are set up on
 * the server through SecondPhone.post with the signed-in token before the screen opens. After
 * that, shows polls the container's fragment and its row names, and choose drives the filter popup
 * on the second tab. countdownAfterHandingInAgain is also called from ScreenshotTaskTest, so both
 * classes rely on its steps and on the two list calls it waits for.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.fragment.DailyRuningFragment;
import com.welrero.ui.fragment.GameRuningFragment;
import com.welrero.ui.fragment.RuningTaskFragment;
import com.welrero.ui.fragment.ScreenshotRuningFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RuningTaskTest {

    /** Waits until the container holds that list, showing those task names. */
    static void shows(Host host, Activity running, Class<? extends Fragment> list, String names) {
        // The wait's label names the fragment class and the expected names, so a timeout says
        // which list was missing.
        host.waitFor(list.getSimpleName() + " showing " + names, () -> {
            // Reads whatever fragment is in the container right now, since each popup choice
            // replaces it.
            Fragment f = ((FragmentActivity) running).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            RecyclerView rows = f.getView().findViewById(R.id.recycleView);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_appName);
                // Rows use either tv_appName or name_tv depending on the list, so the second id is
                // tried when the first is missing.
                shown.add((name != null ? name : (TextView) rows.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
            }
            // List.toString gives the "[a, b]" form, so two rows read "[《快看新闻》, 《星辰阅读》]". The
            // fragment type is checked too, because the names alone could also match rows of a
            // different list.
            return list.isInstance(f) && shown.toString().equals(names);
        }, 10000);
    }

    /** Taps the selected running tab and picks a choice of the filter popup that it opens. */
    static PopupWindow choose(Activity running, int choice) {
        ((TabLayout) running.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // The filter popup is not in the activity's views, so it is fetched as the application's
        // most recent popup.
        PopupWindow popup = shadowOf(running.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(choice).performClick();
        // A choice must both close the popup and stay marked selected, which the caller can check
        // against other choices.
        assertFalse(popup.isShowing());
        assertTrue(popup.getContentView().findViewById(choice).isSelected());
        return popup;
    }

    @Test
    public void runningTasksOpenOnTheirTabThePopupSwapsTheListAndACancelledTaskLeavesIt() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        String token = UserInfo.getApiToken();
        // Three tasks are grabbed through a second client before the screen opens: a game task, a
        // screenshot task, and a daily task grabbed by its daily_id.
        SecondPhone.post("robGameTask", token, "id", "201");
        SecondPhone.post("robScreenshotTask", token, "id", "101");
        SecondPhone.post("robScreenshotTaskByDailyId", token, "daily_id", "3011");

        main.findViewById(R.id.running_lay).performClick();
        host.waitFor("running tasks", () -> host.top() instanceof RuningTaskActivity, 10000);
        Activity running = host.top();
        // The running tasks open on tab 1, whose popup holds the filter choices.
        assertEquals(1, ((TabLayout) running.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        shows(host, running, RuningTaskFragment.class, "[《快看新闻》, 《星辰阅读》, 《三国霸业》]");

        // each choice of the popup puts its own list in place of the one shown
        choose(running, R.id.tv_game);
        shows(host, running, GameRuningFragment.class, "[《三国霸业》]");
        choose(running, R.id.tv_screenshot);
        shows(host, running, ScreenshotRuningFragment.class, "[《星辰阅读》]");
        choose(running, R.id.tv_daily);
        shows(host, running, DailyRuningFragment.class, "[《快看新闻》]");
        PopupWindow popup = choose(running, R.id.tv_all);
        // Choosing "all" clears the selection left by the earlier daily choice.
        assertFalse(popup.getContentView().findViewById(R.id.tv_daily).isSelected());
        shows(host, running, RuningTaskFragment.class, "[《快看新闻》, 《星辰阅读》, 《三国霸业》]");
        // Looked up inside the container, because the screen may hold other views with the same
        // id.
        RecyclerView rows = running.findViewById(R.id.fragment_container).findViewById(R.id.recycleView);

        // the daily task is given up from its task screen and is gone from the list on return
        rows.getChildAt(0).performClick();
        host.waitFor("daily task", () -> host.top() instanceof DailyTaskDetailActivity, 10000);
        RecyclerView days = host.top().findViewById(R.id.recycleView);
        // The daily task lists three days, and the first day's content opens its screenshot task.
        host.waitFor("its days", () -> days.getChildCount() == 3, 10000);
        days.getChildAt(0).findViewById(R.id.contentView).performClick();
        host.waitFor("its task screen", () -> host.top() instanceof ScreenshotTaskDetailActivity, 10000);
        // settle hands back the top activity. The title's right button there opens the give-up
        // offer.
        host.settle().findViewById(R.id.layout_title_right).performClick();
        host.waitFor("give up offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        host.waitFor("back on the list", () -> host.top() == running, 10000);
        // Only the daily task is gone, and the other two keep their order.
        shows(host, running, RuningTaskFragment.class, "[《星辰阅读》, 《三国霸业》]");
    }

    /** The first row opens its task, whose day is handed in again there; back on the list, the row's countdown once the list has reloaded. */
    static View countdownAfterHandingInAgain(Host host, RecyclerView rows, String token) {
        rows.getChildAt(0).performClick();
        host.waitFor("its task screen", () -> host.top() instanceof ScreenshotTaskDetailActivity, 10000);
        // The hand-in goes through the second client while the task screen is open, with an empty
        // image.
        SecondPhone.post("submitScreenshot", token, "id", "102", "rule_id", "1021", "image", "");
        // Only calls made after this point count, so an earlier list load cannot satisfy the wait.
        int mark = Host.server().calls.size();
        host.back();
        // Either list call counts, because this helper serves both the all-tasks list and the
        // screenshot-only list.
        host.waitFor("the list reloaded", () -> Host.server().calls.subList(mark, Host.server().calls.size()).stream()
                .anyMatch(c -> c.startsWith("api/getRuningTask ") || c.startsWith("api/getMyScreenshotList ")), 10000);
        host.settle();
        // Row 0 is read again after the reload, because the views may be rebound with new data.
        return rows.getChildAt(0).findViewById(R.id.tv_time);
    }

    @Test
    public void aTaskHandedInAgainAfterTheReviewAskedForItNoLongerCountsDownToItsDeadline() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        String token = UserInfo.getApiToken();
        SecondPhone.post("robScreenshotTask", token, "id", "102");
        // The server marks task 102 as needing a new upload, which gives the row a reupload status
        // and a countdown.
        Host.server().askReupload(token, "102");

        main.findViewById(R.id.running_lay).performClick();
        host.waitFor("running tasks", () -> host.top() instanceof RuningTaskActivity, 10000);
        Activity running = host.top();
        shows(host, running, RuningTaskFragment.class, "[《天天记账》]");
        RecyclerView rows = running.findViewById(R.id.fragment_container).findViewById(R.id.recycleView);
        assertEquals("重新上传", ((TextView) rows.getChildAt(0).findViewById(R.id.status_tv)).getText().toString());
        // Any digit in the time text is taken to mean that a countdown is showing.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().matches(".*\\d.*"));

        // the row opens the task, whose day is handed in again there; back on the list it has no deadline left
        assertEquals(View.GONE, countdownAfterHandingInAgain(host, rows, token).getVisibility());
    }
}
