/*
 * Shows a paged game ranking. GameRankPresenter fetches a page and hands the result to showData,
 * which fills the user's own rank, the event dates, six reward tiers and a top-three podium, then
 * adds the entries to rankList, the list the adapter draws. The page counter is shared by the
 * pull-to-refresh listener, the tv_more click and showData: the callers set or step it before each
 * request, and showData reads it to choose between replacing and appending. The other View methods
 * switch among the loading, error and content layouts.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.GameRankBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.presenter.GameRankPresenter;
import com.welrero.mvp.view.GameRankView;
import com.welrero.ui.adapter.GameRankExpandAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GameRankActivity extends BaseActivity implements GameRankView  {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;       //刷新
    @BindView(R.id.fail_btn)
    View fail_btn;
    @BindView(R.id.success_lay)
    View success_lay;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.tv_2_reward)
    TextView tv_2_reward;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.tv_1_reward)
    TextView tv_1_reward;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_3_reward)
    TextView tv_3_reward;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_4_reward)
    TextView tv_4_reward;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_5_reward)
    TextView tv_5_reward;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_6_reward)
    TextView tv_6_reward;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_my_rank)
    TextView tv_my_rank;
    @BindView(R.id.tv_my_above)
    TextView tv_my_above;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.empty_view)
    View empty_view;

    /**
     * Built once in initData over rankList, so it only sees changes made to that same list object,
     * followed by notifyDataSetChanged.
     */
    private GameRankExpandAdapter adapter;
    /**
     * 1-based page number of the last request. Refresh resets it to 1; load-more and tv_more step
     * it up before asking for the next page. The retry button re-requests whatever value it holds.
     */
    private int page = 1;
    /**
     * The adapter holds this same instance, so it must be changed in place (clear/addAll) and
     * never reassigned.
     */
    private List<GameRankBean.RankingListBean> rankList = new ArrayList<>();
    /**
     * Taken from each response; null until the first non-null data arrives, and passed as-is to
     * GameLastRankActivity.
     */
    private String prevId;

    /**
     * Every use casts presenter to GameRankPresenter, so an override of newPresenter must return
     * that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen; an analytics event is
     * logged before the launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GameRankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "GameRankActivity");
        context.startActivity(intent);
    }

    protected GameRankPresenter newPresenter() {
        return new GameRankPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_rank;
    }


    /**
     * The adapter is attached before the first request, so the notifyDataSetChanged in showData
     * always reaches a bound adapter.
     */
    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        StatusBarUtils.initHeader(this, header);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameRankExpandAdapter(R.layout.adapter_game_rank, rankList);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Step first so showData sees a page above 1 and appends instead of clearing.
                page++;
                ((GameRankPresenter) presenter).initData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to 1 so showData clears rankList before adding the fresh first page.
                page = 1;
                ((GameRankPresenter) presenter).initData(page);
            }
        });

        //请求数据
        ((GameRankPresenter) presenter).initData(page);

        // An empty head image falls back to the bundled icon; the application context ties the
        // Glide request to the app rather than to this activity.
        UserInfo userInfo = UserInfo.getUserInfo();
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(TextUtils.isEmpty(userInfo.getHeadimg()) ? R.mipmap.icon : userInfo.getHeadimg())
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(iv);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Called with each page result. The refresh and load-more indicators are stopped before
     * anything else, so they end even when data is null.
     */
    @Override
    public void showData(GameRankBean data) {

        // Bound fields become null once the bindings are cleared, which this check covers for the
        // indicator calls.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            hideLoading();
        }

        // With no data, the empty view is set and tv_more hidden; rankList and the header keep
        // whatever they showed before.
        if (data == null) {
            recyclerView.setEmptyView(empty_view);
            tv_more.setVisibility(View.INVISIBLE);
            return;
        }

        // total arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int total = Integer.parseInt(data.total);

        tv_my_rank.setText(data.my_data.rank);
        tv_my_above.setText(data.my_data.above);

        String start_at = TimeUtils.formatMonthDay(TimeUtils.parseDateToMillis(data.start_at));
        String end_at = TimeUtils.formatMonthDay(TimeUtils.parseDateToMillis(data.end_at));
        tv_date.setText("活动日期：" + start_at + "-" + end_at);

        // Needs at least six reward entries, one per tier, else get throws
        // IndexOutOfBoundsException.
        tv_1_reward.setText(data.rewards.get(0).reward + "元");
        tv_2_reward.setText(data.rewards.get(1).reward + "元");
        tv_3_reward.setText(data.rewards.get(2).reward + "元");
        tv_4_reward.setText(data.rewards.get(3).reward + "元");
        tv_5_reward.setText(data.rewards.get(4).reward + "元");
        tv_6_reward.setText(data.rewards.get(5).reward + "元");

        // Tiers 4 to 6 span several places, so the label joins the first and last ranking:
        // rankings [4, 5, 6, 7, 8, 9, 10] gives "第4-10名奖励". Each rankings list must hold at least
        // one entry.
        tv_4.setText("第" + data.rewards.get(3).rankings.get(0) + "-" + data.rewards.get(3).rankings.get(data.rewards.get(3).rankings.size() - 1) + "名奖励");
        tv_5.setText("第" + data.rewards.get(4).rankings.get(0) + "-" + data.rewards.get(4).rankings.get(data.rewards.get(4).rankings.size() - 1) + "名奖励");
        tv_6.setText("第" + data.rewards.get(5).rankings.get(0) + "-" + data.rewards.get(5).rankings.get(data.rewards.get(5).rankings.size() - 1) + "名奖励");

        // Only the first page replaces the list; later pages are added after the rows already
        // loaded.
        if (page == 1) rankList.clear();

        prevId = data.perv_id;

        rankList.addAll(data.ranking_list);

        // The podium is driven by total, not by rankList's size, and reads rankList from index 0.
        // With total 2, slots 1 and 2 get member data while slot 3 falls back to the icon and
        // "暂无".
        if (total >= 1) {
            String headimg = rankList.get(0).member.headimg;
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(TextUtils.isEmpty(headimg) ? R.mipmap.icon : headimg)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(iv_1);
            tv_1.setText(rankList.get(0).member.nick_name);
        } else {
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(R.mipmap.icon)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(iv_1);
            tv_1.setText("暂无");
        }

        if (total >= 2) {
            String headimg = rankList.get(1).member.headimg;
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(TextUtils.isEmpty(headimg) ? R.mipmap.icon : headimg)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(iv_2);
            tv_2.setText(rankList.get(1).member.nick_name);
        } else {
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(R.mipmap.icon)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(iv_2);
            tv_2.setText("暂无");
        }

        if (total >= 3) {
            String headimg = rankList.get(2).member.headimg;
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(TextUtils.isEmpty(headimg) ? R.mipmap.icon : headimg)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(iv_3);
            tv_3.setText(rankList.get(2).member.nick_name);
        } else {
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(R.mipmap.icon)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(iv_3);
            tv_3.setText("暂无");
        }

        // tv_more's text doubles as the "more remains" flag read in onClick: with total 25, after
        // 20 rows it reads "查看更多", after 25 it reads "已经到底了".
        adapter.notifyDataSetChanged();
        tv_more.setText(total > rankList.size() ? "查看更多" : "已经到底了");
    }


    /**
     * Wired by the generated binding class, which forwards clicks from these four views.
     */
    @OnClick({R.id.fail_btn, R.id.iv_rank, R.id.tv_last_rank, R.id.tv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            // Retries the current page without changing it.
            case R.id.fail_btn:
                ((GameRankPresenter) presenter).initData(page);
                break;
            case R.id.iv_rank:
                RuningTaskActivity.start(this, 0);
                break;
            case R.id.tv_last_rank:
                // prevId can still be null here if no data has loaded yet.
                GameLastRankActivity.start(this, prevId);
                break;
            case R.id.tv_more:
                // Matching the label text means a click only loads more while total exceeds the
                // rows loaded; showLoading shows the loading state until showData calls
                // hideLoading.
                if (tv_more.getText().equals("查看更多")) {
                    page++;
                    showLoading();
                    ((GameRankPresenter) presenter).initData(page);
                }
                break;
        }
    }

    /**
     * The three page methods each make exactly one of loadingView, net_err_lay and success_lay
     * visible.
     */
    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        success_lay.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        success_lay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        success_lay.setVisibility(View.GONE);
    }

    /**
     * True only while the content layout is showing.
     */
    @Override
    public boolean isActive() {
        return success_lay.getVisibility() == View.VISIBLE;
    }
}
