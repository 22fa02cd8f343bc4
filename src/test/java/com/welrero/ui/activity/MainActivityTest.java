package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;
import com.welrero.ui.fragment.DailySignFragment;
import com.welrero.ui.fragment.FindFragment;
import com.welrero.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsNavigationRankingAndExitThenSavedUserUntilTheTokenExpires() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        host.waitFor("the tabs' data", () -> !text(main, HomeFragment.class, R.id.tv_adname).isEmpty()
                && !text(main, DailySignFragment.class, R.id.tv_reward).isEmpty()
                && !text(main, FindFragment.class, R.id.tvCount).isEmpty(), 15000);

        // the check-in tab's unsigned reward reaches the banner (event 1011); the screen's own
        // views are read through its fields, as the tabs hold views under the same ids
        assertTrue(main.tomorrow_reward_lay.isShown());
        assertTrue(main.tv_content.getText().toString().startsWith("今日签到可得:"));
        main.iv_close.performClick();
        assertFalse(main.tomorrow_reward_lay.isShown());

        // pages and menu items line up past the centre item, both ways
        ViewPager pager = main.mVpMain;
        BottomNavigationView navigation = main.navigationView;
        int[] items = {R.id.action_money, R.id.action_invite, R.id.action_withdraw, R.id.action_person};
        for (int page = 3; page >= 0; page--) {
            navigation.findViewById(items[page]).performClick();
            host.settle();
            assertEquals(page, pager.getCurrentItem());
            pager.setCurrentItem((page + 2) % 4);
            assertEquals(items[(page + 2) % 4], navigation.getSelectedItemId());
        }

        main.iv_center.performClick();
        host.waitFor("game ranking", () -> host.top() instanceof GameRankActivity, 10000);
        host.back();
        host.waitFor("back on the main screen", () -> host.top() == main, 10000);

        pressBack(main);
        assertFalse(isExitDialog(ShadowDialog.getLatestDialog()));
        pressBack(main);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(isExitDialog(exit) && exit.isShowing());
        exit.findViewById(R.id.tv_exit).performClick();
        host.waitFor("exit", main::isFinishing, 5000);

        // a new process: the user is read back from the saved preferences
        UserInfo.userInfo = null;
        host.launch();
        host.waitFor("main screen", () -> host.top() instanceof MainActivity, 15000);

        // the server no longer knows the sign-in: its message is shown and the user is signed out
        UserInfo.getUserInfo().setToken("expired");
        ((MainActivity) host.top()).navigationView.findViewById(R.id.action_invite).performClick();
        host.waitFor("signed out", () -> host.top() instanceof WXLoginActivity && !UserInfo.isLogined(), 10000);
        assertEquals("无效的token", ShadowToast.getTextOfLatestToast());
    }

    /** The device's back key on the main screen, which the screen handles itself (press twice to exit). */
    public static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static boolean isExitDialog(Dialog dialog) {
        return dialog != null && dialog.findViewById(R.id.tv_exit) != null;
    }

    private static String text(MainActivity main, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return ((TextView) fragment.getView().findViewById(id)).getText().toString();
            }
        }
        return "";
    }
}
