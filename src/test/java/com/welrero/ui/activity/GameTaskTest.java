/*
 * Drives the game-task screens under Robolectric, from a signed-in main activity on a Host, and
 * checks what the list, detail, steps and rank views show after each user action. The first test
 * walks one task through column paging, grabbing, download, install, launch, a stage claim with
 * the double-card dialog, the steps screen and the ranking view. Its steps must run in this order,
 * because each one leaves the state the next step reads. The second test feeds the stage adapter
 * rows built from JSON by the stages helper. It checks that a reused row view drops what it showed
 * for its previous stage.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.GameTaskDetailItemBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTaskTest {

    /**
     * Reads the title of the first row, which on the running-tasks list carries the current
     * column's heading. It needs at least one laid-out child, so callers wait for rows before
     * calling it.
     */
    static String column(RecyclerView tasks) {
        return ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * The cast is unchecked, so the id must name a TextView in the activity's current layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gameTaskFromHomeIsGrabbedDownloadedPlayedRewardedAndShowsItsStepsAndRankRewards() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);

        // the home's rebate entry opens the game tab on the column whose title holds "立返"
        main.findViewById(R.id.linear_recharge).performClick();
        host.waitFor("running tasks", () -> host.top() instanceof RuningTaskActivity, 10000);
        Activity running = host.top();
        // Tab 0 being selected shows the rebate entry lands on the first tab.
        assertEquals(0, ((TabLayout) running.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        RecyclerView tasks = running.findViewById(R.id.recycleView);
        // Two children are the column's title row plus its single game row, which column() and the
        // name check below read by index.
        host.waitFor("the column's tasks", () -> tasks.getChildCount() == 2, 10000);
        assertEquals("高额立返", column(tasks));
        assertEquals("三国霸业", ((TextView) tasks.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());

        // loading more goes on to the next column, and after the last one back to the first
        SmartRefreshLayout refresh = running.findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        // Both the header and the game row must match, so the wait ends only when the whole next
        // column is shown.
        host.waitFor("next column", () -> "休闲益智".equals(column(tasks))
                && "消除乐园".equals(((TextView) tasks.getChildAt(1).findViewById(R.id.name_tv)).getText().toString()), 10000);
        // Waiting for RefreshState.None before the next autoLoadMore keeps the second load from
        // overlapping the first.
        host.waitFor("load-more done", () -> refresh.getState() == RefreshState.None, 5000);
        refresh.autoLoadMore();
        // After the last column the load wraps to the first one, which holds three items, so the
        // count tells it apart from the two-item columns.
        host.waitFor("first column", () -> "热门推荐".equals(column(tasks))
                && tasks.getAdapter().getItemCount() == 3, 10000);

        // the task is grabbed on opening and its package downloaded from the server
        tasks.getChildAt(1).performClick();
        host.waitFor("task detail", () -> host.top() instanceof GameTaskDetailActivity, 10000);
        Activity detail = host.top();
        // The download button's text turning to 安装 marks the package as fully downloaded, hence
        // the longer limit.
        host.waitFor("package downloaded", () -> "安装".equals(text(detail, R.id.download_btn)), 15000);
        assertEquals("任务剩余30天", text(detail, R.id.task_remain_tv));
        // host.otherApps records intents sent outside the app, so its last entry is the install
        // request for the downloaded APK.
        Intent install = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("_kingdoms.apk"));

        // installed, the game opens from the task and its first stage is done at once
        host.installApp("com.example.kingdoms");
        // The tap time is kept so the wait below can let the one-second tap guard pass before the
        // claim button is tapped.
        long tapped = System.currentTimeMillis();
        detail.findViewById(R.id.download_btn).performClick();
        host.waitFor("game opened", () -> "com.example.kingdoms".equals(
                host.otherApps.get(host.otherApps.size() - 1).getComponent().getPackageName()), 5000);
        // btn_refresh reloads the task so the first stage shows as done now that the game was
        // opened.
        detail.findViewById(R.id.btn_refresh).performClick();
        host.settle();
        // the task's buttons take no second tap within a second
        host.waitFor("a second since the last tap", () -> System.currentTimeMillis() - tapped > 1000, 2000);
        RecyclerView stages = detail.findViewById(R.id.recycleView);
        stages.getChildAt(0).findViewById(R.id.tv_getreward).performClick();
        // The first dialog carrying btn_submit is the double-card offer; submitting it leads to
        // the reward dialog, which is recognised by tv_ok.
        host.waitFor("double card offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        host.waitFor("reward shown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null, 10000);
        Dialog reward = ShadowDialog.getLatestDialog();
        // The amount is checked only by pattern: a plus sign, digits or dots, then 元, so any value
        // passes.
        assertTrue(((TextView) reward.findViewById(R.id.tv_content)).getText().toString().matches("\\+[0-9.]+元"));
        // The first stage's claim button goes disabled once the stage is claimed, before the
        // reward dialog is dismissed.
        host.waitFor("stage claimed", () -> !stages.getChildAt(0).findViewById(R.id.tv_getreward).isEnabled(), 10000);
        reward.findViewById(R.id.tv_ok).performClick();

        // the steps
        detail.findViewById(R.id.layout_title_right).performClick();
        host.waitFor("steps", () -> host.top() instanceof GameStepActivity, 10000);
        RecyclerView steps = host.top().findViewById(R.id.recycleView);
        // The first row's label 第1步 shows the steps arrived; the adapter must then hold five of
        // them.
        host.waitFor("the steps", () -> "第1步".equals(((TextView) steps.getChildAt(0).findViewById(R.id.tv_step)).getText().toString()), 5000);
        assertEquals(5, steps.getAdapter().getItemCount());
        host.back();

        // opened for its ranking (as the rush-reward screen does), the rank tiers and standings show
        Intent forRank = new Intent(detail, GameTaskDetailActivity.class).putExtra("", "201").putExtra("isRank", true);
        Activity rank = host.start(forRank);
        View rankLayout = rank.findViewById(R.id.layout_rank_reward);
        host.waitFor("rank rewards", () -> rankLayout.getVisibility() == View.VISIBLE, 10000);
        RecyclerView tiers = rank.findViewById(R.id.recycleViewRank);
        // Two tiers come back, and the second tier's title, read from row 1, is 4.
        assertEquals(2, tiers.getAdapter().getItemCount());
        assertEquals("4", ((TextView) tiers.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // each tier lists the stages it needs; the standings list five places for each tier
        assertEquals(2, ((ViewGroup) tiers.getChildAt(0).findViewById(R.id.container)).getChildCount());
        // radio_button_rank_reward2 switches the same tier rows from required stages to standings,
        // so the first container grows from two children to five.
        rank.findViewById(R.id.radio_button_rank_reward2).performClick();
        host.waitFor("standings", () -> ((ViewGroup) tiers.getChildAt(0).findViewById(R.id.container)).getChildCount() == 5, 5000);
    }

    /**
     * Recycled rows are rebound to new data, so a stage's optional parts, such as difficulty,
     * trial card and completion, must be reset when absent. The test sets one list and then a
     * second list over the same rows.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aStageRowShowsWhatItsOwnStageHoldsWhateverTheRowShowedBefore() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // Opening the detail directly with id 201 skips the home and list screens, since only the
        // stages list is needed.
        Activity detail = host.start(new Intent(main, GameTaskDetailActivity.class).putExtra("", "201"));
        RecyclerView stages = detail.findViewById(R.id.recycleView);
        host.waitFor("stages", () -> stages.getChildCount() > 0, 10000);
        // Settling after the first rows appear lets the screen's own load finish before the test
        // replaces the adapter's list.
        host.settle();
        // This unchecked cast is why the method carries @SuppressWarnings; setList replaces the
        // adapter's whole list.
        BaseQuickAdapter<GameTaskDetailItemBean, ?> rows = (BaseQuickAdapter<GameTaskDetailItemBean, ?>) stages.getAdapter();

        // the second row shows a stage with a trial card
        rows.setList(stages("{demand:'注册',reward:'1',degree:'1',is_complete:'0',is_play:'0'},"
                + "{demand:'充值',reward:'1',is_complete:'0',is_play:'0',get_coupons:[{amount:'1',coupon:{value:'2'}}]}"));
        host.settle();
        assertEquals(View.VISIBLE, stages.getChildAt(1).findViewById(R.id.llTotalType).getVisibility());

        // the same rows, for a first stage without difficulty and a second without card or completion
        rows.setList(stages("{demand:'登录',reward:'2',is_complete:'1',is_play:'0'},{demand:'升级',reward:'3',is_play:'0'}"));
        host.settle();
        assertEquals("登录", ((TextView) stages.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The reward shows a plus sign before the JSON value, so 2 becomes +2.
        assertEquals("+2", ((TextView) stages.getChildAt(0).findViewById(R.id.tv_reward)).getText().toString());
        assertEquals("升级", ((TextView) stages.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, stages.getChildAt(1).findViewById(R.id.llTotalType).getVisibility());
        assertEquals(View.GONE, stages.getChildAt(1).findViewById(R.id.tvType).getVisibility());
    }

    /**
     * Wraps the comma-joined objects in brackets to parse one array. Gson's fromJson reads
     * leniently, so the single quotes and unquoted names in the test JSON are accepted.
     * Arrays.asList gives a fixed-size list over that array.
     */
    private static List<GameTaskDetailItemBean> stages(String json) {
        return Arrays.asList(new Gson().fromJson("[" + json + "]", GameTaskDetailItemBean[].class));
    }
}
