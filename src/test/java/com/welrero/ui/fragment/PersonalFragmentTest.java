package com.welrero.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.activity.AboutActivity;
import com.welrero.ui.activity.FeedbackActivity;
import com.welrero.ui.activity.IncomeActivity;
import com.welrero.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void meTabShowsTheSignedInUserAndOpensItsScreens() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        main.findViewById(R.id.action_person).performClick();
        host.settle();
        View me = null;
        // The tab's view is taken from whichever PersonalFragment the main activity's fragment
        // manager holds.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment) {
                me = fragment.getView();
            }
        }
        // The nickname is Host's WeChat user name because the server keys its users on it.
        assertEquals(Host.weChatUser, ((TextView) me.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("ID：" + UserInfo.getUserInfo().getId(), ((TextView) me.findViewById(R.id.tv_user_id)).getText().toString());

        int[] entries = {R.id.layout_income, R.id.layout_feedback, R.id.layout_about};
        Class<?>[] screens = {IncomeActivity.class, FeedbackActivity.class, AboutActivity.class};
        // Entries and screens are paired by index.
        for (int i = 0; i < entries.length; i++) {
            Class<?> screen = screens[i];
            me.findViewById(entries[i]).performClick();
            host.waitFor(screen.getSimpleName(), () -> screen.isInstance(host.top()), 10000);
            Activity opened = host.top();
            host.back();
            // Waiting for the opened screen to be destroyed too means each loop starts from main
            // alone on the stack.
            host.waitFor("back on the me tab", () -> host.top() == main && opened.isDestroyed(), 10000);
        }
    }

    @Test
    public void aTapOnTheMeTabLeavesItsContentAtFullSize() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        main.findViewById(R.id.action_person).performClick();
        host.settle();
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragment).findFirst().get().getView();
        // Both events share one down time and the UP comes 100 ms later, so they form a single
        // short tap.
        long now = SystemClock.uptimeMillis();
        me.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        me.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        // A delta of zero demands exactly 1, so any scale change left behind by the tap fails.
        assertEquals(1f, me.getScaleY(), 0f);
    }
}
