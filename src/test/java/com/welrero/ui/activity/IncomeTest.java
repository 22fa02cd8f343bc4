/*
 * Checks the me tab's income summary and the lists it opens after eleven friends join with the
 * user's invite code. The summary shows 11.00 as balance and frozen amount and 0.00 as total. The
 * check-in list is empty, while the invite list pages by ten, so the eleventh record comes on page
 * two.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welrero.ui.activity.Views.rows;
import static com.welrero.ui.activity.Views.text;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    /** Job 21: the me tab opens the income summary; each income list pages the records of its own type. */
    @Test
    public void meTabShowsIncomeAndItsListsPageTheirType() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        SecondPhone.friendsJoin(SecondPhone.inviteCodeOf(UserInfo.getApiToken()), 11);
        // action_person switches to the me tab inside main, so settle runs before layout_income is
        // clicked.
        main.findViewById(R.id.action_person).performClick();
        host.settle();
        main.findViewById(R.id.layout_income).performClick();
        // The wait keys on the balance text because the summary fills in only after its request
        // answers.
        host.waitFor("income", () -> "11.00".equals(text(host.top(), R.id.balance_tv)), 15000);
        Activity income = host.top();
        assertEquals("11.00", text(income, R.id.tobe_unfreeze_tv));
        assertEquals("0.00", text(income, R.id.total_tv));

        income.findViewById(R.id.sign_get_lay).performClick();
        host.waitFor("no check-in income", () -> host.top() instanceof IncomeListActivity
                && host.top().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 15000);
        host.back();

        income.findViewById(R.id.income_invite_lay).performClick();
        host.waitFor("first page", () -> host.top() instanceof IncomeListActivity && rows(host.top()) == 10, 15000);
        Activity list = host.top();
        RecyclerView recycler = list.findViewById(R.id.recycleView);
        assertEquals("邀请好友", text(recycler.getChildAt(0), R.id.tv_type));
        assertEquals("+1.00", text(recycler.getChildAt(0), R.id.tv_price));
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        host.waitFor("second page appended", () -> rows(list) == 11, 15000);
        host.settle();
        // The second page closes paging. A refresh then restores page one with ten rows and
        // reopens load-more, which the final autoLoadMore confirms.
        assertFalse("all 11 held: no further page", refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        host.waitFor("refresh starts again from page 1", () -> rows(list) == 10, 15000);
        host.settle();
        assertTrue(refresh.autoLoadMore());
    }
}
