/*
 * Exercises the one-yuan withdrawal flow against the stub server through Host. It covers the
 * one-yuan screen's progress texts and routing, the choice of tier and payment method, the SMS
 * code, refusals, the debit and the record. Both tests share the host and lastSubmit fields, and
 * every helper reads host, so a test must assign it first. The helpers open screens, pick a tier,
 * read the sent code back from the server, and space submit taps more than a second apart. The
 * second test changes two withdraw settings on the server and restores their previous values in
 * finally, so tests that run after it see the seed.
 */
package com.welrero.ui.activity;

import static com.welrero.ui.activity.Views.dialogText;
import static com.welrero.ui.activity.Views.marked;
import static com.welrero.ui.activity.Views.rows;
import static com.welrero.ui.activity.Views.snackbar;
import static com.welrero.ui.activity.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;
import com.welrero.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Assigned at the start of each test; every helper uses it, so none may run before that.
     */
    private Host host;
    /**
     * Time of the last submit tap in milliseconds; it starts at 0, so the first submit's wait
     * passes at once.
     */
    private long lastSubmit;

    /**
     * Job 22: the one-yuan screen counts tasks and invites and routes by the goals met; a withdrawal marks its tier and
     * method, sends a code that counts down, is refused on a wrong code, past the balance or below an invite expert's
     * minimum, and debits a valid one.
     */
    @Test
    public void oneYuanGoalsRouteAndWithdrawalIsCheckedDebitedAndRecorded() {
        host = new Host();
        MainActivity main = SignedIn.start(host);
        // openOneYuan returns only once the invite button shows the expected label, which tells
        // the test the progress data has arrived and which route the goals chose.
        Activity one = openOneYuan("去邀请好友");
        assertEquals("需完成3个任务(0/3)", text(one, R.id.tv_jindu));
        assertEquals("需邀请1个好友(0/1)", text(one, R.id.tv_jindu2));
        assertEquals("未满足资格", text(one, R.id.tv_jindu_zige2));
        assertEquals("去做任务", text(one, R.id.tv_totask));
        one.findViewById(R.id.linear_toinvite).performClick();
        host.waitFor("invite by QR code", () -> host.top() instanceof QRCodeActivity, 15000);
        host.back();
        // Moving the pager to tab 3 first means the later check for tab 0 proves the task button
        // switched tabs rather than leaving them as they were.
        main.mVpMain.setCurrentItem(3);
        one.findViewById(R.id.linear_totask).performClick();
        assertEquals(0, pageBack(main));
        assertTrue(one.isFinishing());

        // One friend joining with this user's invite code meets the invite goal, and the waits
        // below show the balance as 1.00. Later, 19 more after the debit give 19.00, and in the
        // second test 20 give 20.00.
        SecondPhone.friendsJoin(SecondPhone.inviteCodeOf(UserInfo.getApiToken()), 1);
        WithDrawActivity early = openWithdraw(main);
        // The 50 tier is refused on the screen itself with a snackbar, and its tile keeps the
        // normal background, so it was not selected.
        early.findViewById(R.id.linlay_3).performClick();
        host.waitFor("50 past the balance refused", () -> "余额不足".equals(snackbar(early)), 10000);
        assertTrue(marked(early.findViewById(R.id.linlay_3), R.drawable.shape_withdraw_normal));

        // qualified, the one-yuan screen's 去提现 opens the withdraw screen
        one = openOneYuan("去提现");
        assertEquals("需邀请1个好友(1/1)", text(one, R.id.tv_jindu2));
        assertEquals("已满足资格", text(one, R.id.tv_jindu_zige2));
        one.findViewById(R.id.linear_toinvite).performClick();
        // The first withdraw screen is still on the stack and also shows 1.00, so without the !=
        // early check the wait could match it.
        host.waitFor("withdraw screen", () -> host.top() instanceof WithDrawActivity && host.top() != early
                && "1.00".equals(text(host.top(), R.id.tv_balance)), 15000);
        WithDrawActivity screen = (WithDrawActivity) host.top();
        assertTrue(one.isFinishing());
        // Choosing Alipay marks it and shows the account row; choosing WeChat afterwards swaps the
        // marks and hides that row again.
        chooseOneYuan(screen);
        screen.findViewById(R.id.fl_zhifubao).performClick();
        host.waitFor("Alipay chosen", () -> marked(screen.findViewById(R.id.fl_zhifubao), R.drawable.shape_selected_pay_bg), 5000);
        assertTrue(marked(screen.findViewById(R.id.fl_weixin), R.drawable.shape_unselected_pay_bg));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_pay_accout).getVisibility());
        screen.findViewById(R.id.fl_weixin).performClick();
        host.waitFor("WeChat chosen", () -> marked(screen.findViewById(R.id.fl_weixin), R.drawable.shape_selected_pay_bg), 5000);
        assertTrue(marked(screen.findViewById(R.id.fl_zhifubao), R.drawable.shape_unselected_pay_bg));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_pay_accout).getVisibility());

        String code = requestCode(screen);
        // The wrong code is chosen to differ from the real one: if the server sent 000000 the test
        // submits 111111, otherwise 000000.
        submit(screen, code.equals("000000") ? "111111" : "000000");
        host.waitFor("wrong code refused", () -> "验证码错误".equals(dialogText()), 10000);
        submit(screen, code);
        host.waitFor("debited and reloaded", () -> "0.00".equals(text(screen, R.id.tv_balance)), 10000);
        // The latest dialog has a confirm button after the debit, which the second test also
        // checks for the plain success dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);

        screen.findViewById(R.id.layout_title_right).performClick();
        // Exactly one row is expected: the single 1.00 withdrawal just made, shown as -1.00.
        host.waitFor("the record", () -> host.top() instanceof WithDrawListActivity && rows(host.top()) == 1, 10000);
        View record = ((RecyclerView) host.top().findViewById(R.id.recycleView)).getChildAt(0);
        assertEquals("-1.00", text(record, R.id.tv_price));
        assertEquals("提现", text(record, R.id.tv_type));
        // The first back closes the record list and the second closes the withdraw screen opened
        // from the one-yuan screen.
        host.back();
        host.back();

        // the screen opened first still shows 1.00; the server refuses with its message
        assertSame(early, host.top());
        // The first screen still shows its stale 1.00, so its own balance check lets the tap
        // through, and the server's refusal arrives as a dialog, not the snackbar seen earlier.
        chooseOneYuan(early);
        submit(early, requestCode(early));
        host.waitFor("past the balance refused", () -> "余额不足".equals(dialogText()), 10000);

        // twenty friends make an invite expert, who takes out no less than 50
        SecondPhone.friendsJoin(SecondPhone.inviteCodeOf(UserInfo.getApiToken()), 19);
        ((SmartRefreshLayout) early.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        host.waitFor("reloaded", () -> "19.00".equals(text(early, R.id.tv_balance)), 10000);
        // 19.00 covers the one-yuan tier, so the only refusal left is the invite expert's 50
        // minimum.
        early.findViewById(R.id.linlay_1).performClick();
        host.waitFor("invite expert refused", () -> "邀请达人至少50元起提哦".equals(snackbar(early)), 10000);
        UserInfo.setUserInfo(null); // the flag is kept where the next start reads it
        assertEquals("1", UserInfo.getUserInfo().getInviteman());

        // 去做任务 brings the main screen back on its home tab
        main.mVpMain.setCurrentItem(3);
        early.findViewById(R.id.linear_totask).performClick();
        assertEquals(0, pageBack(main));
        assertTrue(early.isFinishing());
    }

    /**
     * Starts the screen directly, then returns whatever is on top once tv_toinvite shows the given
     * label.
     */
    private Activity openOneYuan(String inviteButton) {
        // a banner opens it
        host.start(new Intent(RuntimeEnvironment.getApplication(), OneWithdrawActivity.class));
        host.waitFor("one-yuan progress", () -> inviteButton.equals(text(host.top(), R.id.tv_toinvite)), 15000);
        return host.top();
    }

    /** The main screen (singleTask) comes back with the intent; the tab it shows. */
    private int pageBack(MainActivity main) {
        // settle lets the returned intent be handled before the tab is read, so the value reflects
        // the switch the app made.
        host.waitFor("main screen", () -> host.top() == main, 15000);
        host.settle();
        return main.mVpMain.getCurrentItem();
    }

    /**
     * Waits for a 1.00 balance, so it suits only points in the test where that is the balance.
     */
    private WithDrawActivity openWithdraw(Activity main) {
        main.findViewById(R.id.one_lay).performClick();
        host.waitFor("withdraw screen", () -> host.top() instanceof WithDrawActivity
                && "1.00".equals(text(host.top(), R.id.tv_balance)), 15000);
        return (WithDrawActivity) host.top();
    }

    private void chooseOneYuan(WithDrawActivity screen) {
        screen.findViewById(R.id.linlay_1).performClick();
        // The pressed background is the only sign of a chosen tier that the test reads.
        host.waitFor("1 yuan chosen", () -> marked(screen.findViewById(R.id.linlay_1), R.drawable.shape_withdraw_pressed), 10000);
    }

    /**
     * The code stored before the tap is kept, so a resend to the same number counts only once the
     * stored code changes.
     */
    private String requestCode(WithDrawActivity screen) {
        String before = Host.server().smsCode(screen.getMobile(), "withdraw");
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        screen.findViewById(R.id.tv_getVerify).performClick();
        // The confirmation dialog's text must end with this screen's number; its ok button is what
        // actually sends the request.
        host.waitFor("where the code goes", () -> dialogText().endsWith(screen.getMobile() + ",请注意查收"), 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The countdown pattern matches labels such as "59s重新发送", and the button must also be
        // disabled while it runs.
        host.waitFor("code sent and counting down", () -> Host.server().smsCode(screen.getMobile(), "withdraw") != null
                && !Host.server().smsCode(screen.getMobile(), "withdraw").equals(before)
                && text(screen, R.id.tv_getVerify).matches("\\d\\ds重新发送") && !screen.findViewById(R.id.tv_getVerify).isEnabled(), 10000);
        return Host.server().smsCode(screen.getMobile(), "withdraw");
    }

    /** Submits with the code; the app drops a second tap within a second. */
    private void submit(WithDrawActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        // Waits 1100 ms since the last tap, a margin over the app's one-second guard, so this tap
        // is not dropped.
        host.waitFor("a second since the last tap", () -> System.currentTimeMillis() - lastSubmit > 1100, 5000);
        lastSubmit = System.currentTimeMillis();
        screen.findViewById(R.id.tv_submit).performClick();
    }

    /** A 20 yuan tier that gives no coupon (its answer carries no give_coupons): the withdrawal ends in the plain success dialog. */
    @Test
    public void twentyYuanWithdrawalWithoutACouponFlagShowsTheSuccessDialog() {
        host = new Host();
        StubServer server = Host.server();
        // setWithdraw returns the previous value, which is kept for the restore in finally; null
        // here clears the 20 tier's coupon.
        Object gift = server.setWithdraw("coupon20", null);
        // Raising the expert count to 100 means 20 friends no longer make this user an invite
        // expert, so the 50 minimum does not block the 20 tier.
        Object expert = server.setWithdraw("invite_man_count", "100");
        try {
            MainActivity main = SignedIn.start(host);
            SecondPhone.friendsJoin(SecondPhone.inviteCodeOf(UserInfo.getApiToken()), 20);
            main.findViewById(R.id.one_lay).performClick();
            host.waitFor("withdraw screen", () -> host.top() instanceof WithDrawActivity
                    && "20.00".equals(text(host.top(), R.id.tv_balance)), 15000);
            WithDrawActivity screen = (WithDrawActivity) host.top();
            // linlay_2 is the 20 tier, which the whole 20.00 balance pays for, leaving 0.00.
            screen.findViewById(R.id.linlay_2).performClick();
            host.waitFor("20 yuan chosen", () -> marked(screen.findViewById(R.id.linlay_2), R.drawable.shape_withdraw_pressed), 10000);
            submit(screen, requestCode(screen));
            host.waitFor("debited and reloaded", () -> "0.00".equals(text(screen, R.id.tv_balance)), 10000);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        } finally {
            // Restored even when an assertion fails, since the stub server's settings outlive this
            // test.
            server.setWithdraw("coupon20", gift);
            server.setWithdraw("invite_man_count", expert);
        }
    }
}
