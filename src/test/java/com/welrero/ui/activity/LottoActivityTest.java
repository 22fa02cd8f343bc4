/*
 * Drives the lottery screens in Robolectric against the app's host and its server, and asserts on
 * views, dialogs, toasts and the server's call log. Each test builds a Host, signs in through
 * SignedIn and opens LottoActivity or PastLottoQueryActivity. It then waits with host.waitFor for
 * each asynchronous change before asserting. The static helpers read views by id. latestDialog
 * searches Robolectric's shown dialogs from the newest, so dialogText reads whichever open dialog
 * holds a view. round builds a LottoBean for showData, and phase derives a round number from
 * today's date. field reads a private field by reflection, so it depends on the activity keeping
 * that field's name.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.LottoBean;
import com.welrero.mvp.model.PastLottoQueryBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.utils.EventBusUtil;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LottoActivityTest {

    /**
     * Follows one signed-in user through a whole round: two tickets earned, the guide, twenty past
     * rounds and yesterday's result, then both shares.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share card is drawn and compressed as on a device
    public void homeOpensTheLotteryWhereAVideoAndAnInteractiveAdEarnTicketsAndPastRoundsShowTheirResults() throws Exception {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // The server logs each call as "api/<name> [<uid>] -> <code>", so this id is used to match
        // the log entries below.
        String uid = UserInfo.getUserInfo().getId();
        main.findViewById(R.id.llLotto).performClick();
        LottoActivity lotto = openLottery(host);
        // phase(0) is today's date as eight digits with no separators, which is the number the
        // screen gives the current round.
        assertEquals("第" + phase(0) + "期", text(lotto, R.id.tvPhase));
        assertEquals("您还没有奖券", text(lotto, R.id.tvMyTicket));

        // the reward video (stand-in) earns the first ticket; its code shows in the dialog and on the screen
        lotto.findViewById(R.id.llJoin).performClick();
        // llAdd appears only once a ticket is held, so it marks the first ticket's arrival. The
        // wait allows up to 15000 ms.
        host.waitFor("first ticket", () -> visible(lotto, R.id.llAdd), 15000);
        String first = text(lotto, R.id.tvMyTicket);
        assertEquals(first, dialogText(R.id.tvCode));
        assertEquals("观看互动广告即可再得一张奖券", text(lotto, R.id.tvTip));
        // Closing the code dialog matters because latestDialog only returns showing dialogs. The
        // next dialogText must then find the second ticket's dialog and not this one.
        latestDialog(R.id.tvClose).findViewById(R.id.tvClose).performClick();

        // the interactive ad: its page takes the link at the server, and leaving it finishes the link for the second ticket
        host.waitFor("interactive link", () -> field(lotto, "interactiveLink") != null, 10000);
        // The link is read only after the screen settles, so the value compared below is the one
        // the click sends.
        host.settle();
        // Read by reflection so it can be compared with the url extra that the web page receives.
        Object link = field(lotto, "interactiveLink");
        lotto.findViewById(R.id.llAdd).performClick();
        host.waitFor("interactive ad", () -> host.top() instanceof WebviewActivity, 10000);
        assertEquals(link, host.top().getIntent().getStringExtra("url"));
        host.waitFor("link taken", () -> Host.server().calls.contains("api/robLink [" + uid + "] -> 0"), 10000);
        // Leaving the web page is the step that makes the app call finishLink for the second
        // ticket.
        host.back();
        // llWait shows when both tickets are held, which is the most a user can get per round.
        host.waitFor("second ticket", () -> visible(lotto, R.id.llWait), 15000);
        assertTrue(Host.server().calls.contains("api/finishLink [" + uid + "] -> 0"));
        // The first ticket stays in tvMyTicket. The second goes to tvMyTicketLast and into the new
        // dialog, and the two codes must differ.
        assertEquals(first, text(lotto, R.id.tvMyTicket));
        assertEquals(text(lotto, R.id.tvMyTicketLast), dialogText(R.id.tvCode));
        assertNotEquals(first, text(lotto, R.id.tvMyTicketLast));
        latestDialog(R.id.tvClose).findViewById(R.id.tvClose).performClick();

        lotto.findViewById(R.id.btGuide).performClick();
        host.waitFor("guide", () -> host.top() instanceof LottoGuideActivity, 10000);
        assertTrue(Host.describe(host.top()).contains("每人每期最多两张奖券"));
        host.back();

        // past rounds page by ten; yesterday's finished round shows its totals and winners
        host.settle();
        lotto.findViewById(R.id.btQuery).performClick();
        host.waitFor("past rounds", () -> host.top() instanceof PastLottoQueryActivity, 10000);
        Activity past = host.top();
        RecyclerView rounds = past.findViewById(R.id.recycleView);
        // More than one child must be laid out, because row 1 is read below and not just counted.
        host.waitFor("first page", () -> rounds.getAdapter().getItemCount() == 10 && rounds.getChildCount() > 1, 10000);
        past.findViewById(R.id.tv_more).performClick();
        host.waitFor("second page", () -> rounds.getAdapter().getItemCount() == 20, 10000);
        // Row 0 is today's round, still being drawn. Row 1 is yesterday's, phase(1), which has
        // finished.
        assertEquals("正在开奖", text(rounds.getChildAt(0), R.id.tvStatus));
        assertEquals(phase(1), text(rounds.getChildAt(1), R.id.tvPhase));
        rounds.getChildAt(1).performClick();
        // The result screen counts only once its winners list has rows, so the asserts below read
        // loaded data.
        host.waitFor("round result", () -> host.top() instanceof LottoResultActivity
                && ((RecyclerView) host.top().findViewById(R.id.recycleView)).getAdapter().getItemCount() > 0, 10000);
        Activity result = host.top();
        assertEquals("第" + phase(1) + "期", text(result, R.id.tvPhase));
        assertEquals("2人参加，已发放奖券3张", text(result, R.id.tvJoinNumber));
        assertEquals("奖金：33.33", text(result, R.id.tvBonus));
        assertEquals(3, ((RecyclerView) result.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertEquals("您没有奖券", text(result, R.id.tvMyTicket));
        assertEquals("本期未中奖", text(result, R.id.TvIsReward));
        // Two backs close the result screen and then the past rounds, returning to the lottery.
        host.back();
        host.back();

        // the share card goes to WeChat as an image, and to QQ, whose stand-in reports the share done
        host.settle();
        lotto.findViewById(R.id.llShare).performClick();
        host.waitFor("share card", () -> host.top() instanceof LottoShareActivity, 10000);
        Activity share = host.top();
        host.settle();
        share.findViewById(R.id.tv_wx).performClick();
        // The host records each WeChat request instead of sending it, so the first entry is the
        // one this tap made.
        host.waitFor("shared to WeChat", () -> host.weChatShares.size() == 1, 10000);
        SendMessageToWX.Req sent = host.weChatShares.get(0);
        // WXSceneSession sends the card to a chat, not to the moments feed.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertTrue(((WXImageObject) sent.message.mediaObject).imageData.length > 0);
        host.settle();
        share.findViewById(R.id.tv_qq).performClick();
        host.waitFor("shared to QQ", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void theTicketPanelFollowsTheRoundsStatusAndARefusedCodeShowsTheServersWord() {
        Host host = new Host();
        SignedIn.start(host);
        // Opens the lottery directly by intent, without going through the home screen.
        host.start(new Intent(RuntimeEnvironment.getApplication(), LottoActivity.class));
        LottoActivity lotto = openLottery(host);
        lotto.findViewById(R.id.llJoin).performClick();
        host.waitFor("first ticket", () -> visible(lotto, R.id.llAdd), 15000);

        // a round without interactive ads (status 1) asks for a video with its download; the offer to
        // improve shows once, for the ticket got by joining
        lotto.showData(round("0", "[]"));
        assertTrue(visible(lotto, R.id.llJoin));
        lotto.showData(round("1", "[\"A1\"]"));
        assertEquals("观看视频点击下载即可再得一张奖券", text(lotto, R.id.tvTip));
        // The holding id picks the dialog with btImprove, so a tvCode in some other open dialog is
        // not read by mistake.
        assertEquals("A1", dialogText(R.id.btImprove, R.id.tvCode));
        latestDialog(R.id.btImprove).findViewById(R.id.btCancel).performClick();
        lotto.showData(round("1", "[\"A1\"]"));
        // After cancelling once, the same data must not show the improve dialog again, so no
        // showing dialog holds btImprove.
        assertNull(latestDialog(R.id.btImprove));
        // Status 2 with two codes hides both the join and add buttons and shows only the wait
        // panel.
        lotto.showData(round("2", "[\"A1\",\"A2\"]"));
        assertTrue(visible(lotto, R.id.llWait) && !visible(lotto, R.id.llAdd) && !visible(lotto, R.id.llJoin));
        assertEquals("A2", text(lotto, R.id.tvMyTicketLast));

        // another screen asks for the code (event 10011) before the interactive ad is done: the server refuses,
        // and the reload shows the one ticket held
        ShadowToast.reset();
        EventBusUtil.post(new EventBusBaseBean(10011));
        host.waitFor("refused", () -> "请先完成互动广告".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The reload after the refusal restores the one-ticket panel, where llAdd is visible.
        host.waitFor("one ticket", () -> visible(lotto, R.id.llAdd), 10000);
    }

    @Test
    public void pastRoundsStopAtTheServersTotalAndATotalThatIsNoNumberEndsThem() {
        Host host = new Host();
        SignedIn.start(host);
        host.start(new Intent(RuntimeEnvironment.getApplication(), PastLottoQueryActivity.class));
        host.waitFor("past rounds", () -> host.top() instanceof PastLottoQueryActivity, 10000);
        PastLottoQueryActivity past = (PastLottoQueryActivity) host.top();
        RecyclerView rounds = past.findViewById(R.id.recycleView);
        // The server pages by ten, so the first load holds ten rounds.
        host.waitFor("first page", () -> rounds.getAdapter().getItemCount() == 10, 10000);

        // the server holds thirty rounds: the third page is the last, and the list asks for no more
        past.findViewById(R.id.tv_more).performClick();
        host.waitFor("second page", () -> rounds.getAdapter().getItemCount() == 20, 10000);
        assertTrue(visible(past, R.id.tv_more));
        past.findViewById(R.id.tv_more).performClick();
        host.waitFor("last page", () -> rounds.getAdapter().getItemCount() == 30, 10000);
        assertFalse(visible(past, R.id.tv_more));
        // autoLoadMore returns false when the layout will not start another load, which is the
        // case after the last page.
        assertFalse(((SmartRefreshLayout) past.findViewById(R.id.smartRefreshLayout)).autoLoadMore());

        // a page whose total is empty ends the list
        past.showData(new Gson().fromJson("{total:'',data:[]}", PastLottoQueryBean.class));
        assertFalse(visible(past, R.id.tv_more));
    }

    /**
     * Waits up to 15000 ms for the lottery to be on top with its round data shown, then hands back
     * the activity.
     */
    private static LottoActivity openLottery(Host host) {
        // the content pane shows from the start, so the round's phase tells that the data has come
        host.waitFor("lottery", () -> host.top() instanceof LottoActivity && visible(host.top(), R.id.success_lay)
                && !text(host.top(), R.id.tvPhase).isEmpty(), 15000);
        return (LottoActivity) host.top();
    }

    /**
     * Builds a round in the lenient JSON that Gson accepts, with a fixed phase and counts. status
     * is spliced in quoted, and codes is spliced in raw, so it must be a JSON array. For example,
     * round("1", "[\"A1\"]") gives status:'1',code:["A1"].
     */
    private static LottoBean round(String status, String codes) {
        return new Gson().fromJson("{phase:'20200101',remain_times:'60',activity_member_count:'1',activity_code_count:'1',status:'"
                + status + "',code:" + codes + "}", LottoBean.class);
    }

    private static String phase(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * Checks only the view's own flag. A visible view inside a hidden parent still counts, unlike
     * isShown.
     */
    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The last shown dialog still open that holds the view. */
    static Dialog latestDialog(int id) {
        // Searched from the end, which is the most recently shown dialog. Dialogs that have closed
        // are passed over, and null comes back when no open dialog holds the id.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static String dialogText(int id) {
        // The same id both finds the dialog and names the view to read.
        return dialogText(id, id);
    }

    private static String dialogText(int holding, int id) {
        // If no open dialog holds the view, latestDialog returns null and this call throws, which
        // fails the test.
        return ((TextView) latestDialog(holding).findViewById(id)).getText().toString();
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, so the field must be declared on
        // LottoActivity itself and not on a superclass.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
