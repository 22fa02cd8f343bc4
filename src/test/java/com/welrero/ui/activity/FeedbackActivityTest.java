/*
 * Signs in, opens Feedback from the Me tab and submits four times. The first two taps each leave a
 * field empty. The screen must catch them: its prompts are found through Host.describe, and the
 * server's call log must show no submitFeedback call for this user. A contact of only spaces
 * passes the screen's check, but the server answers 1 and the screen stays open. A real address
 * gets 0 and a thank-you toast, and the activity finishes.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void meTabOpensFeedbackWhichAsksForBothFieldsAndClosesOnceTheServerTakesIt() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // Each log entry is the path, the user id in brackets, an arrow and the result code. This
        // prefix plus "0" or "1" names one submit's outcome for this user.
        String sent = "api/submitFeedback [" + UserInfo.getUserInfo().getId() + "] -> ";
        main.findViewById(R.id.action_person).performClick();
        host.settle();
        main.findViewById(R.id.layout_feedback).performClick();
        host.waitFor("feedback", () -> host.top() instanceof FeedbackActivity, 10000);
        FeedbackActivity feedback = (FeedbackActivity) host.top();

        // an empty description, then an empty contact, is refused on the screen and nothing is sent
        feedback.findViewById(R.id.submit_btn).performClick();
        host.waitFor("description asked for", () -> Host.describe(feedback).contains("您还没有输入问题描述哦"), 10000);
        ((EditText) feedback.findViewById(R.id.content_et)).setText("提现页面打不开");
        feedback.findViewById(R.id.submit_btn).performClick();
        host.waitFor("contact asked for", () -> Host.describe(feedback).contains("您还没有输入联系邮箱哦"), 10000);
        // settle lets any request the taps might have started complete before the log is searched,
        // so a late submit would still be caught.
        host.settle();
        assertFalse(Host.server().calls.stream().anyMatch(c -> c.startsWith(sent)));

        // a blank contact passes the screen's check; the server refuses it and the screen stays
        ((EditText) feedback.findViewById(R.id.email_et)).setText("  ");
        // The server answers with code 1, so the screen must not finish.
        feedback.findViewById(R.id.submit_btn).performClick();
        host.waitFor("refused", () -> Host.server().calls.contains(sent + "1"), 10000);
        host.settle();
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.email_et)).setText("me@example.com");
        feedback.findViewById(R.id.submit_btn).performClick();
        host.waitFor("sent and closed", feedback::isFinishing, 10000);
        assertTrue(Host.server().calls.contains(sent + "0"));
        assertEquals("意见提交成功，谢谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
