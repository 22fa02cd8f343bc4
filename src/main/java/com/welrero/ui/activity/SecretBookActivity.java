/*
 * Shows a fixed guide of four titled sections, each a list of image addresses built in initData,
 * in a vertical list, with four radio buttons that jump to sections 0 to 3. Jumps go through
 * scrollToPosition, which aligns a section already on screen directly and smooth-scrolls to one
 * above. For a section below, it smooth-scrolls first and then, through scrollPending,
 * pendingPosition and the scroll listener, calls itself again once scrolling stops so the section
 * ends at the top.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.SecretBookBean;
import com.welrero.ui.adapter.SecretBookAdapter;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚钱指南
 */
public class SecretBookActivity extends BaseActivity {
    @BindView(R.id.screen_rbtn)
    RadioButton screen_rbtn;
    @BindView(R.id.game_rbtn)
    RadioButton game_rbtn;
    @BindView(R.id.invite_rbtn)
    RadioButton invite_rbtn;
    @BindView(R.id.one_rbtn)
    RadioButton one_rbtn;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private SecretBookAdapter adapter;
    private List<SecretBookBean> sections = new ArrayList<>();
    /**
     * Each image list is filled in initData and then passed to the bean for its own section.
     */
    private List<String> highRewardImages = new ArrayList<>();
    private List<String> gameEarnImages = new ArrayList<>();
    private List<String> inviteEarnImages = new ArrayList<>();
    private List<String> cashOutImages = new ArrayList<>();

    /**
     * Marks a jump waiting for its second pass: set when the target section is below the last
     * attached row, read by the scroll listener when scrolling stops.
     */
    private boolean scrollPending;
    private int pendingPosition;

    /**
     * Records an analytics event under the activity name before launching; the new-task flag
     * allows a non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SecretBookActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "SecretBookActivity");
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all content is built locally in initData.
        return null;
    }

    @Override
    protected String getTitleText() {
        return "赚钱攻略";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secretbook;
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        highRewardImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1od0n20g11o6rnmp6s1n22e.jpg");
        highRewardImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1oqmgqkq1k0fuv71dn3728s.jpg");
        highRewardImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1p5v3tr316n41qmq1jbt1dod1a.jpg");
        highRewardImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1pffdfc31qmv1dctndc1r0r1o.jpg");
        highRewardImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1pp2hk4gbkq183p1mvd6ci26.jpg");
        // Sections are added in the order onClick's indices expect: this one is index 0, followed
        // by 1, 2 and 3.
        sections.add(new SecretBookBean("高额奖励", highRewardImages));

        gameEarnImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1sblv3ehubf14cn1jn2k362k.jpg");
        gameEarnImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1srs21jqg4sdbabkda1idj32.jpg");
        gameEarnImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1t4rm15ng11kc1qeg64gpv03g.jpg");
        gameEarnImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1tgm9hf6lcppil18g41ek23u.jpg");
        gameEarnImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1trmbcgp18mq1mlp19rs3mf4c.jpeg");
        sections.add(new SecretBookBean("游戏赚钱", gameEarnImages));

        inviteEarnImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1ujbd1d4p1fpj16vj3f01dpk4q.jpeg");
        inviteEarnImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1useq12d1oevsi31jo516n158.jpg");
        inviteEarnImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h1v5nsch61tm0kgs1sch1eho5m.jpg");
        sections.add(new SecretBookBean("邀请赚钱", inviteEarnImages));

        cashOutImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h20ge0ldt1ftbghi1oqb2ao64.jpg");
        cashOutImages.add("http://images.example/uploads/other/ba/2f/37/o_1d7h20q11obp1fhrng11vlb1lf6i.jpg");
        sections.add(new SecretBookBean("一元提现", cashOutImages));

        // The adapter receives the complete sections list, so all four sections exist before the
        // first layout.
        adapter = new SecretBookAdapter(R.layout.adapter_secretbook, sections);
        recycleView.setAdapter(adapter);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once the scroll to a section below has stopped, the section is in view and a
                // second pass aligns it to the top.
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The flag is cleared before the second call, so only one alignment pass runs
                    // per jump unless that pass finds the row still below the screen and sets it
                    // again.
                    scrollPending = false;
                    scrollToPosition(recyclerView, pendingPosition);
                }
            }
        });
    }

    private void onBackClicked(View v) {
        finish();
    }

    @OnClick({R.id.screen_rbtn, R.id.game_rbtn, R.id.invite_rbtn, R.id.one_rbtn})
    public void onClick(View v) {
        // Each button's index must match the order of the sections.add calls in initData;
        // reordering the sections without changing these numbers jumps to the wrong section.
        switch (v.getId()) {
            case R.id.one_rbtn:
                scrollToPosition(recycleView, 3);
                break;
            case R.id.invite_rbtn:
                scrollToPosition(recycleView, 2);
                break;
            case R.id.game_rbtn:
                scrollToPosition(recycleView, 1);
                break;
            case R.id.screen_rbtn:
                scrollToPosition(recycleView, 0);
                break;
        }
    }

    private void scrollToPosition(RecyclerView rv, int position) {
        // firstItem and endItem are the adapter positions of the first and last attached rows,
        // which can include a partly visible row at either edge.
        int firstItem = rv.getChildLayoutPosition(rv.getChildAt(0));
        int endItem = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));
        // A section above the screen: a smooth scroll toward the start ends with the target at the
        // top, so no second pass is needed.
        if (position < firstItem) {
            rv.smoothScrollToPosition(position);
        } else if (position <= endItem) {
            // Attached rows map to child indexes by offset, e.g. with rows 1 to 3 attached,
            // position 2 is child 1; scrolling by that child's top moves it to the top edge, as
            // far as the content allows.
            int childIndex = position - firstItem;
            if (childIndex >= 0 && childIndex < rv.getChildCount()) {
                int top = rv.getChildAt(childIndex).getTop();
                rv.smoothScrollBy(0, top);
            }
        } else {
            // A section below the screen: the smooth scroll stops once the row comes into view,
            // usually near the bottom edge, so the target is remembered and the scroll listener
            // finishes the alignment. Example: rows 0 and 1 attached, tap for section 3; 3 is
            // above endItem 1, so the scroll starts and pendingPosition becomes 3.
            rv.smoothScrollToPosition(position);
            pendingPosition = position;
            scrollPending = true;
        }
    }
}
