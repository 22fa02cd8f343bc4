/*
 * Shows a list of reward entries, each with a title, icon, total reward and button, and opens a
 * rank-mode task detail screen for the chosen entry. initData wires the toolbar back arrow, the
 * retry button and an adapter over rewardList, then asks the presenter to load. The loading, error
 * and content states are shown by toggling loadingView, net_err_lay and smartRefreshLayout.
 * Results land in resultSuccess, which stops the refresh spinners and refills the adapter.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.RushRewardBean;
import com.welrero.mvp.presenter.RushRewarPresenter;
import com.welrero.mvp.view.RushRewarView;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 冲顶奖励列表界面
 */
public class RushRewardActivity extends BaseActivity implements RushRewarView {
    /**
     * Backs the adapter; onItemClick and the divider test read this list by adapter position, so
     * it must hold the same rows the list shows.
     */
    private RushRewardAdapter adapter;
    private List<RushRewardBean> rewardList = new ArrayList<>();
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.fail_btn)
    View fail_btn;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycleView)
    EmptyRecyclerView recycleView;

    @BindView(R.id.empty_view)
    View empty_view;

    /**
     * The presenter comes from createRushRewardPresenter, which a subclass can override; initData
     * and onRetryClick cast presenter back to RushRewarPresenter, so any override must return that
     * type or a subclass of it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createRushRewardPresenter();
    }

    /**
     * The new-task flag lets this be started from a context that is not an Activity, such as an
     * application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RushRewardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rush_reward;
    }

    protected RushRewarPresenter createRushRewardPresenter() {
        return new RushRewarPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        fail_btn.setOnClickListener(view -> onRetryClick(view));
        adapter = new RushRewardAdapter(R.layout.layout_rush_reward_item, rewardList);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        ((RushRewarPresenter) presenter).initData();
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * Retry repeats the same load request that initData makes on first open.
     */
    private void onRetryClick(View v) {
        ((RushRewarPresenter) presenter).initData();
    }

    /**
     * A row tap and the row's reward button both open the same detail screen in rank mode with the
     * entry's id.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
        GameTaskDetailActivity.startForRank(this, rewardList.get(position).getId(), true);
    }

    @Override
    public void resultSuccess(List<RushRewardBean> list) {
        // Finishing both refresh and load-more stops whichever spinner is running; the null check
        // covers a callback arriving after unbind has nulled the bound views.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            hideLoading();
        }
        rewardList.clear();
        // A null list leaves the list empty and gives empty_view to the recycler as its
        // placeholder; a non-null list, even an empty one, is appended after the clear.
        if (list == null) {
            recycleView.setEmptyView(empty_view);
            return;
        }
        adapter.addData(list);
    }

    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * True only while the content layer is visible, that is after showContentPage and before
     * showLoadingPage or showErrorPage.
     */
    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    private class RushRewardAdapter extends BaseQuickAdapter<RushRewardBean, BaseViewHolder> {

        public RushRewardAdapter(int layoutResId, List<RushRewardBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RushRewardBean item) {
            ImageView ivGameIcon = helper.getView(R.id.ivGameIcon);
            Button btGetReward = helper.getView(R.id.btGetReward);
            View vLine = helper.getView(R.id.vLine);
            // The divider is hidden on the last row, where last means position rewardList.size() -
            // 1, and shown again on a reused row.
            vLine.setVisibility(helper.getLayoutPosition() == rewardList.size() - 1 ? View.GONE : View.VISIBLE);
            helper.setText(R.id.tvGameName, item.getTitle());
            // Builds a two-part styled line: a small label in one colour, then the entry's
            // all_reward value in another.
            helper.setText(R.id.tvGameReward, Html.fromHtml("<font color='#999999'><small>冲顶总奖励：</small></font>" + "<font color='#FFB540'>" + item.getAll_reward() + "</font>"));
            // Glide's into() replaces any earlier load on this ImageView, so a recycled row does
            // not keep the previous entry's icon.
            Glide.with(getContext()).load(item.getApp_image()).into(ivGameIcon);
            // A fresh listener is set on every bind so the button always refers to the entry
            // currently shown in that row.
            btGetReward.setOnClickListener(view -> onGetRewardClick(item, view));
        }

        private void onGetRewardClick(RushRewardBean item, View view) {
            GameTaskDetailActivity.startForRank(RushRewardActivity.this, item.getId(), true);
        }
    }
}
