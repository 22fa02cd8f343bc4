/*
 * Exercises the screens reached from the home tab. Each test signs in on a new Host, opens one
 * screen through its home button and checks the rows and dialogs that the server's answers
 * produce. The helpers open, rowText and claimFirstStage are shared by the tests, and
 * claimFirstStage ties the rush and red-packet flows to the game-task detail screen by grabbing,
 * launching and claiming a first stage there. Several checks go through called, which matches a
 * request name followed by the user id. Two tests add eleven invited friends through SecondPhone
 * so the earnings list runs past one page. The failure test turns the server off only inside
 * try/finally.
 */
package com.welrero.ui.activity;

import static com.welrero.ui.fragment.HomeFragmentTest.called;
import static com.welrero.ui.fragment.HomeFragmentTest.dialog;
import static com.welrero.ui.fragment.HomeFragmentTest.shown;
import static com.welrero.ui.fragment.HomeFragmentTest.tap;
import static com.welrero.ui.fragment.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that the home tab opens: limited-time, rush, red-packet tasks, cards, earnings, money guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Reads a TextView in a laid-out row by child index, so the row must be on screen. For a row
     * that may be off screen, the red-packet test goes through findViewHolderForAdapterPosition
     * instead.
     */
    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the button, waits for an activity of the given class on top, and returns what settle
     * returns, which callers use as that activity.
     */
    static Activity open(Host host, Activity from, int button, Class<? extends Activity> screen) {
        from.findViewById(button).performClick();
        host.waitFor(screen.getSimpleName(), () -> screen.isInstance(host.top()), 10000);
        return host.settle();
    }

    /** On a game task's screen: grabs it if needed, opens the game (installed), claims the first stage, with a card or not. */
    static void claimFirstStage(Host host, Activity detail, String gamePackage, boolean withCard) {
        // me holds the bracketed user id and the arrow suffix that called compares against; both
        // request checks below use it.
        String me = "[" + UserInfo.getUserInfo().getId() + "] -> 0";
        // The game is installed before any tap so download_btn launches it instead of downloading
        // it.
        host.installApp(gamePackage);
        RecyclerView stages = detail.findViewById(R.id.recycleView);
        host.waitFor("stages", () -> stages.getChildCount() > 0, 10000);
        // Taps download_btn up to three times, stopping once api/openTask has been sent, since the
        // task's buttons take no second tap within a second of the last.
        for (int i = 0; i < 3 && !called("api/openTask " + me); i++) {
            tap(host, detail.findViewById(R.id.download_btn));
            host.settle();
        }
        // Refreshing reloads the stages so the first one is ready to claim after the launch.
        tap(host, detail.findViewById(R.id.btn_refresh));
        host.settle();
        tap(host, stages.getChildAt(0).findViewById(R.id.tv_getreward));
        host.waitFor("card dialog", () -> dialog() != null && dialog().findViewById(R.id.btn_submit) != null, 10000);
        Dialog cards = dialog();
        // old_reward_lay is the dialog's choice to claim without a card; leaving it untouched
        // keeps the card the dialog picks first.
        if (!withCard) {
            cards.findViewById(R.id.old_reward_lay).performClick();
        }
        cards.findViewById(R.id.btn_submit).performClick();
        // The claim is confirmed by the request itself rather than by the row, so callers can go
        // back at once.
        host.waitFor("reward claimed", () -> called("api/getGameTaskReward " + me), 10000);
    }

    @Test
    public void limitedTimeTasksListOpenRefuseAnEarlyClaimAndTheOfficialAccountScreen() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // iv_limitedtask opens the limited-time list: the first task is open with a 0.50 reward,
        // and the second is not yet open.
        Activity limited = open(host, main, R.id.iv_limitedtask, LimitedTimeTaskActivity.class);
        RecyclerView tasks = limited.findViewById(R.id.recycleView);
        host.waitFor("tasks", () -> tasks.getChildCount() == 2, 10000);
        assertEquals("第1次任务", rowText(tasks, 0, R.id.tv_day));
        assertEquals("去完成+0.50元", rowText(tasks, 0, R.id.tv_status));
        assertEquals("未开启", rowText(tasks, 1, R.id.tv_status));

        // the second opens the day after the first is done; the first opens its task
        tasks.getChildAt(1).findViewById(R.id.tv_status).performClick();
        // The locked row only gives a toast. The open row then starts ScreenshotTaskDetailActivity
        // with task id 103 in its id extra.
        host.waitFor("hint", () -> "上个任务完成后次日即可开启".equals(ShadowToast.getTextOfLatestToast()), 5000);
        tasks.getChildAt(0).findViewById(R.id.tv_status).performClick();
        host.waitFor("task", () -> host.top() instanceof ScreenshotTaskDetailActivity, 10000);
        assertEquals("103", host.top().getIntent().getStringExtra("id"));
        host.back();

        // the overall red packet is refused until every task is done
        limited.findViewById(R.id.tv_button).performClick();
        // With the first task unfinished, the claim is refused by toast and the button keeps its
        // 领取红包 text.
        host.waitFor("refused", () -> "请先完成全部限时任务".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("领取红包", text(limited, R.id.tv_button));

        // the official-account screen (for users without WeChat bound) copies the name and shows the code
        Activity account = host.start(BindWXOfficialAccountsActivity.createIntent(limited));
        account.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) account.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例公众号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        host.waitFor("copied", () -> "复制成功,正在为您打开微信".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The QR-code button shows a dialog, which is identified by its btn_open_wx.
        account.findViewById(R.id.btn_qr_code).performClick();
        assertTrue(dialog() != null && dialog().findViewById(R.id.btn_open_wx) != null);
    }

    @Test
    public void rushRewardsListAReachedTierIsCreditedAndEarningsShowIt() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // llRush opens the rush-reward list of two games; row 1 is the game used through the rest
        // of the test.
        Activity rush = open(host, main, R.id.llRush, RushRewardActivity.class);
        RecyclerView games = rush.findViewById(R.id.recycleView);
        host.waitFor("games", () -> games.getChildCount() == 2, 10000);
        assertEquals("消除乐园", rowText(games, 1, R.id.tvGameName));
        assertTrue(rowText(games, 1, R.id.tvGameReward).endsWith("0.50"));

        // btGetReward opens the game task with id 202 in the empty-string extra and isRank set,
        // the same extras GameTaskTest builds by hand.
        games.getChildAt(1).findViewById(R.id.btGetReward).performClick();
        host.waitFor("game", () -> host.top() instanceof GameTaskDetailActivity, 10000);
        Activity game = host.settle();
        assertEquals("202", game.getIntent().getStringExtra(""));
        assertTrue(game.getIntent().getBooleanExtra("isRank", false));
        // The stage is claimed without a card, so the earnings below hold the reward as it stands.
        claimFirstStage(host, game, "com.example.match.park", false);
        // Two backs leave the game screen and the rush list, returning to main for the next open.
        host.back();
        host.back();

        // all earnings: the stage's reward and the tier it reached
        Activity earned = open(host, main, R.id.ll_income_today, EarnedActivity.class);
        RecyclerView records = earned.findViewById(R.id.recycleView);
        // Two records are the stage reward and the rush tier it reached. Row 0 is the tier, named
        // 冲榜奖励 followed by the game's name.
        host.waitFor("records", () -> records.getChildCount() == 2, 10000);
        assertEquals("累计赚钱", text(earned, R.id.maintab_activity_head_middle));
        assertEquals("冲榜奖励-消除乐园", rowText(records, 0, R.id.tv_appName));
        assertEquals("0.50元", rowText(records, 0, R.id.tv_price));
    }

    @Test
    public void redPacketStageTaskIsGrabbedFinishedAndItsRewardClaimedFromTheRow() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // iv_xshb opens the red-packet stages: three rows, the first needing one finished task and
        // so showing 0/1.
        Activity packets = open(host, main, R.id.iv_xshb, RedPacketTaskActivity.class);
        RecyclerView stages = packets.findViewById(R.id.recycleView);
        host.waitFor("stages", () -> stages.getChildCount() == 3, 10000);
        assertEquals("01 新手红包", rowText(stages, 0, R.id.tv_title));
        assertEquals("完成一个任务(0/1)", rowText(stages, 0, R.id.tv_finish_num));

        // Starting the first stage shows a dialog of offered games, which is told apart from other
        // dialogs by refresh_lay.
        tap(host, stages.getChildAt(0).findViewById(R.id.btn_start));
        host.waitFor("offered", () -> dialog() != null && dialog().findViewById(R.id.refresh_lay) != null, 10000);
        RecyclerView offered = dialog().findViewById(R.id.recycleView);
        // The last offered game may lie below the dialog's visible rows. The list is scrolled to
        // it, and the wait lasts until its view holder exists.
        int last = offered.getAdapter().getItemCount() - 1;
        offered.scrollToPosition(last);
        host.waitFor("last offered", () -> offered.findViewHolderForAdapterPosition(last) != null, 5000);
        View game = offered.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("消除乐园", ((TextView) game.findViewById(R.id.tv_appName)).getText().toString());
        game.findViewById(R.id.tv_open).performClick();
        host.waitFor("game", () -> host.top() instanceof GameTaskDetailActivity, 10000);
        // settle returns the game screen that claimFirstStage works on, and this claim is the
        // finished task the first red packet needs.
        claimFirstStage(host, host.settle(), "com.example.match.park", false);
        host.back();

        // back on the stages: the finished task lets the first red packet be claimed from its row
        host.waitFor("claimable", () -> rowText(stages, 0, R.id.btn_start).equals("领取奖励"), 10000);
        assertEquals("完成一个任务(1/1)", rowText(stages, 0, R.id.tv_finish_num));
        tap(host, stages.getChildAt(0).findViewById(R.id.btn_start));
        // contentEquals compares the CharSequence from getText without converting it. The wait
        // also needs tv_content to exist, since another dialog may still be the latest.
        host.waitFor("reward", () -> dialog() != null && dialog().findViewById(R.id.tv_content) != null
                && "+0.50元".contentEquals(((TextView) dialog().findViewById(R.id.tv_content)).getText()), 10000);
        // After the claim the row reads 已领奖 and its button is disabled.
        host.waitFor("claimed", () -> rowText(stages, 0, R.id.btn_start).equals("已领奖"), 10000);
        assertFalse(stages.getChildAt(0).findViewById(R.id.btn_start).isEnabled());
    }

    @Test
    public void doubleCardsAllAndUnusedPagedAndACardUsedOnAGameReward() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // ll_income_total opens the double-card list, which first shows two cards.
        Activity cards = open(host, main, R.id.ll_income_total, DoubleCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycleView);
        host.waitFor("cards", () -> list.getChildCount() == 2, 10000);
        // autoLoadMore returning false shows paging is closed, with every card already held.
        assertFalse(((SmartRefreshLayout) cards.findViewById(R.id.smartRefreshLayout)).autoLoadMore());
        host.back();

        // a game's first stage, claimed with the card that the dialog picks first
        Activity rush = open(host, main, R.id.llRush, RushRewardActivity.class);
        RecyclerView games = rush.findViewById(R.id.recycleView);
        host.waitFor("games", () -> games.getChildCount() == 2, 10000);
        games.getChildAt(1).performClick();
        host.waitFor("game", () -> host.top() instanceof GameTaskDetailActivity, 10000);
        // withCard true leaves the card choice alone, so the card the dialog picks first is spent
        // on this reward.
        claimFirstStage(host, host.settle(), "com.example.match.park", true);
        host.back();
        host.back();
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // The home is refreshed first because its card count was loaded before the claim; 1 means
        // one card is left unused.
        host.waitFor("one card left", () -> text(main, R.id.tv_income_total).equals("1"), 10000);

        // all cards: the used one greyed; unused: one; switching back replaces the page instead of adding to it
        cards = open(host, main, R.id.ll_income_total, DoubleCardActivity.class);
        RecyclerView all = cards.findViewById(R.id.recycleView);
        host.waitFor("cards", () -> all.getChildCount() == 2, 10000);
        // Counts rows with iv_status visible across the two cards; exactly one must be, the card
        // spent above.
        int used = 0;
        for (int i = 0; i < 2; i++) {
            used += all.getChildAt(i).findViewById(R.id.iv_status).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, used);
        cards.findViewById(R.id.rbtn_unused).performClick();
        host.waitFor("unused", () -> all.getChildCount() == 1, 10000);
        // Switching back to all must replace the one-card page with two items. A later refresh
        // must keep the count at two rather than adding the page again.
        cards.findViewById(R.id.rbtn_all).performClick();
        host.waitFor("all again", () -> all.getAdapter().getItemCount() == 2, 10000);
        ((SmartRefreshLayout) cards.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        host.settle();
        assertEquals(2, all.getAdapter().getItemCount());

        // an unused card for any task sends the user to the tasks
        cards.findViewById(R.id.rbtn_unused).performClick();
        host.waitFor("unused", () -> all.getAdapter().getItemCount() == 1, 10000);
        all.getChildAt(0).performClick();
        // peekNextStartedActivity reads the intent the tap started; for a card valid on any task
        // it targets MainActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void earningsPageByTenAndTodaysOnlyWhenTheRecordTypeSaysSo() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // Eleven friends join with this user's invite code so the earnings run past one page of
        // ten.
        SecondPhone.friendsJoin(SecondPhone.inviteCodeOf(UserInfo.getApiToken()), 11);
        Activity earned = open(host, main, R.id.ll_income_today, EarnedActivity.class);
        RecyclerView records = earned.findViewById(R.id.recycleView);
        // The first page holds ten records and is fetched through api/getEarnedMore.
        host.waitFor("first page", () -> records.getAdapter().getItemCount() == 10, 10000);
        String me = " [" + UserInfo.getUserInfo().getId() + "]";
        assertTrue(called("api/getEarnedMore" + me));
        // Only four characters are compared because the record title goes on after 邀请好友.
        assertEquals("邀请好友", rowText(records, 0, R.id.tv_appName).substring(0, 4));
        SmartRefreshLayout refresh = earned.findViewById(R.id.smartRefreshLayout);
        // The second page appends the eleventh record, after which autoLoadMore returns false. A
        // refresh then brings the list back to page one with ten rows.
        assertTrue(refresh.autoLoadMore());
        host.waitFor("second page appended", () -> records.getAdapter().getItemCount() == 11, 10000);
        host.settle();
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        host.waitFor("refresh starts again at page 1", () -> records.getAdapter().getItemCount() == 10, 10000);
        host.back();

        // the record type "今日已赚" asks for today's records only
        Activity today = host.start(new Intent(main, EarnedActivity.class).putExtra("recordType", "今日已赚"));
        RecyclerView todays = today.findViewById(R.id.recycleView);
        host.waitFor("today's records", () -> todays.getAdapter().getItemCount() == 10, 10000);
        assertEquals("今日已赚", text(today, R.id.maintab_activity_head_middle));
        assertTrue(called("api/getEarned" + me));
    }

    @Test
    public void moneyGuideShowsItsPagesOfImagesAndScrolls() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // iv_secret opens the guide: four sections, the first titled 高额奖励, holding a horizontal
        // list of five images.
        Activity guide = open(host, main, R.id.iv_secret, SecretBookActivity.class);
        RecyclerView sections = guide.findViewById(R.id.recycleView);
        assertEquals(4, sections.getAdapter().getItemCount());
        assertEquals("高额奖励", rowText(sections, 0, R.id.tv_title));
        RecyclerView images = sections.getChildAt(0).findViewById(R.id.recycleView);
        assertEquals(5, images.getAdapter().getItemCount());
        assertTrue(images.getChildCount() > 0);
        // iv_right on the first section moves its image list sideways, so the horizontal scroll
        // offset rises above zero once settled.
        sections.getChildAt(0).findViewById(R.id.iv_right).performClick();
        host.settle();
        assertTrue(images.computeHorizontalScrollOffset() > 0);

        // a tab jumps to its section, below the screen or back above it
        LinearLayoutManager layout = (LinearLayoutManager) sections.getLayoutManager();
        // one_rbtn brings the last section, index 3, fully on screen; screen_rbtn returns section
        // 0 to the top; invite_rbtn puts section 2 first in view.
        guide.findViewById(R.id.one_rbtn).performClick();
        host.settle();
        assertEquals(3, layout.findLastCompletelyVisibleItemPosition());
        guide.findViewById(R.id.screen_rbtn).performClick();
        host.settle();
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        guide.findViewById(R.id.invite_rbtn).performClick();
        host.settle();
        assertEquals(2, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void earningsRetryAfterAFailedPageStartsAgainAtPageOne() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        SecondPhone.friendsJoin(SecondPhone.inviteCodeOf(UserInfo.getApiToken()), 11);
        Activity earned = open(host, main, R.id.ll_income_today, EarnedActivity.class);
        RecyclerView records = earned.findViewById(R.id.recycleView);
        SmartRefreshLayout refresh = earned.findViewById(R.id.smartRefreshLayout);
        host.waitFor("first page", () -> records.getAdapter().getItemCount() == 10, 10000);
        // The server is unavailable only for this load-more. finally brings it back even if the
        // wait fails, so the retry reaches it.
        try {
            Host.server().available = false;
            assertTrue(refresh.autoLoadMore());
            host.waitFor("error pane", () -> shown(earned, R.id.net_err_lay), 10000);
        } finally {
            Host.server().available = true;
        }
        // fail_btn reloads from page one, so the list holds ten records rather than keeping the
        // failed page, and load-more then appends the eleventh.
        earned.findViewById(R.id.fail_btn).performClick();
        host.waitFor("page 1 again", () -> shown(earned, R.id.smartRefreshLayout), 10000);
        host.settle();
        assertEquals(10, records.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        host.waitFor("page 2 appended", () -> records.getAdapter().getItemCount() == 11, 10000);
    }
}
