/*
 * Tests the game ranking screen against data built on the test server. SecondPhone posts API calls
 * under other tokens. Eleven extra players and then the user earn from game task 202, so the
 * ranking holds more than one page. The first test fetches the same getGameRank data the screen
 * uses and compares the podium names, reward labels, the user's own rank and paging, then the
 * last-rank screen. The second scrolls the list in a phone-sized window and checks that recycled
 * rows come back collapsed.
 */
package com.welrero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrero.R;
import com.welrero.SignedIn;
import com.welrero.launcher.Host;
import com.welrero.mvp.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameRankTest {

    /** The user plays the web-page game task (no install needed) and claims its first stage. */
    static void earns(String token) {
        // The calls run in flow order: the reward claim names the same task 202 that the first two
        // calls grab and open, with stage 2021.
        SecondPhone.post("robGameTask", token, "id", "202");
        SecondPhone.post("openTask", token, "ad_id", "202");
        SecondPhone.post("getGameTaskReward", token, "id", "202", "cpl_id", "2021", "type", "play", "account_name", "");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity) {
        // Counts adapter items rather than laid-out children, so rows off screen are included; the
        // paging checks rely on this.
        return ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter().getItemCount();
    }

    @Test
    public void centreButtonOpensTheRankingWhichPagesAndLeadsToTheLastOne() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        // Eleven others plus the user give more ranked players than the first page of ten, so the
        // "more" loop below has to fetch a second page.
        elevenPlayersEarn();
        earns(UserInfo.getApiToken());
        JsonObject ranking = SecondPhone.post("getGameRank", UserInfo.getApiToken(), "page", "1").getAsJsonObject("data");
        JsonArray top = ranking.getAsJsonArray("ranking_list");
        // total is the server's full count; the paging loop below runs until the list holds that
        // many rows.
        int total = ranking.get("total").getAsInt();

        main.findViewById(R.id.iv_center).performClick();
        host.waitFor("ranking", () -> host.top() instanceof GameRankActivity && rows(host.top()) > 0, 10000);
        Activity rank = host.settle();
        assertEquals(name(top, 0), text(rank, R.id.tv_1));
        assertEquals(name(top, 1), text(rank, R.id.tv_2));
        assertEquals(name(top, 2), text(rank, R.id.tv_3));
        assertEquals("50.00元", text(rank, R.id.tv_1_reward));
        assertEquals("第4-10名奖励", text(rank, R.id.tv_4));
        assertEquals("第21-30名奖励", text(rank, R.id.tv_6));
        assertEquals(ranking.getAsJsonObject("my_data").get("rank").getAsString(), text(rank, R.id.tv_my_rank));
        assertEquals(ranking.getAsJsonObject("my_data").get("above").getAsString(), text(rank, R.id.tv_my_above));

        // ten a page; "more" appends the next page until the list holds the whole ranking
        assertEquals(10, rows(rank));
        assertEquals("查看更多", text(rank, R.id.tv_more));
        while (text(rank, R.id.tv_more).equals("查看更多")) {
            int before = rows(rank);
            rank.findViewById(R.id.tv_more).performClick();
            // Each tap appends at most ten rows. For example, with total 12 and before 10, it
            // waits for min(12, 20) = 12 rows, after which the label changes and the loop ends.
            host.waitFor("next page", () -> rows(rank) == Math.min(total, before + 10), 10000);
        }
        assertEquals(total, rows(rank));
        assertEquals("已经到底了", text(rank, R.id.tv_more));
        // At the end of the list a tap must fetch nothing and add no duplicate rows, so the count
        // stays at total.
        rank.findViewById(R.id.tv_more).performClick();
        host.settle();
        assertEquals(total, rows(rank));

        // last week's ranking
        rank.findViewById(R.id.tv_last_rank).performClick();
        host.waitFor("last ranking", () -> host.top() instanceof GameLastRankActivity && rows(host.top()) > 0, 10000);
        Activity last = host.settle();
        // The id taken from perv_id fetches the ranking that the last-rank screen must match; its
        // first page is at most ten rows.
        JsonObject previous = SecondPhone.post("getGameRank", UserInfo.getApiToken(), "page", "1",
                "id", ranking.get("perv_id").getAsString()).getAsJsonObject("data");
        assertEquals(Math.min(10, previous.get("total").getAsInt()), rows(last));
        // The year is dropped, '-' becomes 月 and 日 is appended, so a yyyy-MM-dd start turns into
        // MM月dd日, which must equal the first six characters of the date label.
        assertEquals(previous.get("start_at").getAsString().substring(5).replace("-", "月") + "日",
                text(last, R.id.tv_date).substring(0, 6));
    }

    /** Eleven new players sign in on their phones and each earns from a game. */
    static void elevenPlayersEarn() {
        for (int i = 0; i < 11; i++) {
            String who = "player" + System.nanoTime();
            earns(SecondPhone.post("login", "", "union_id", "u" + who, "openid", "o" + who, "nick_name", who, "headimg", "")
                    .getAsJsonObject("data").get("token").getAsString());
        }
    }

    static String name(JsonArray rows, int i) {
        return rows.get(i).getAsJsonObject().getAsJsonObject("member").get("nick_name").getAsString();
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height, with room for the list below the podium
    public void rowsScrolledIntoViewShowTheirGamesClosedUntilTapped() {
        Host host = new Host();
        MainActivity main = SignedIn.start(host);
        elevenPlayersEarn();
        main.findViewById(R.id.iv_center).performClick();
        host.waitFor("ranking", () -> host.top() instanceof GameRankActivity && rows(host.top()) > 0, 10000);
        Activity rank = host.settle();
        RecyclerView list = rank.findViewById(R.id.recycleView);
        // The first row's nested game list starts expanded.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.recycleView).getVisibility());

        // as the user scrolls, the first rank's view comes back for later ranks
        for (int step = 0; step < 40; step++) {
            // Forty steps of 40 px scroll 1600 px in all, far enough for the first row's view to
            // be recycled for later positions.
            list.scrollBy(0, 40);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Position 0 is the one row shown expanded. Any other row must be collapsed with
                // the iv_top arrow, so state carried over from the recycled first row would fail
                // here.
                if (list.getChildAdapterPosition(row) > 0) {
                    assertEquals(View.GONE, row.findViewById(R.id.recycleView).getVisibility());
                    assertEquals(R.mipmap.iv_top, shadowOf(((ImageView) row.findViewById(R.id.iv_jiantou)).getDrawable()).getCreatedFromResId());
                }
            }
        }
    }
}
