/*
 * Shows the user's coupon cards as a paged list with an all or unused filter, loaded through
 * DoubleCardPresenter. initData builds the adapter over the coupons list and requests page 1.
 * Pull-to-refresh, load-more and the filter buttons change page and showAll and then ask the
 * presenter again. The presenter answers through showData and switches among the loading, content
 * and error pages. The inner adapter draws each card's scope, type and status, and a tap on a
 * usable card opens a screen for it.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.CouponsBean;
import com.welrero.mvp.model.DoubleCardBean;
import com.welrero.mvp.presenter.DoubleCardPresenter;
import com.welrero.mvp.view.DoubleCardView;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class DoubleCardActivity extends BaseActivity<DoubleCardPresenter> implements DoubleCardView {

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.maintab_activity_head_middle)
    TextView maintab_activity_head_middle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.layout_title_right)
    TextView layout_title_right;
    private CouponAdapter couponAdapter;

    /**
     * One-based page of the next request. Load-more increments it. Refresh and the filter buttons
     * reset it to 1, and showData reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * True asks the presenter for all cards and false for unused ones only; set by the two filter
     * buttons and resent with every later page request.
     */
    private boolean showAll = true;

    /**
     * The adapter is built over this very list, so showData's clear and addAll change what is
     * displayed once notifyDataSetChanged runs.
     */
    private List<CouponsBean> coupons = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen; the analytics event is
     * logged before the start.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DoubleCardActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "DoubleCardActivity");
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doublecard;
    }

    @Override
    protected String getTitleText() {
        return "我的卡券";
    }

    @Override
    protected DoubleCardPresenter createPresenter() {
        return new DoubleCardPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setLightStatusBar(this);
        StatusBarUtils.setupRefreshLayout(this, smartRefreshLayout);
        StatusBarUtils.fitStatusBar(this, appBarLayout);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        layout_title_right.setTextColor(getResources().getColor(R.color.c333333));
        layout_title_right.setText("如何获取?");
        layout_title_right.setVisibility(View.VISIBLE);
        maintab_activity_head_middle.setTextColor(getResources().getColor(R.color.c333333));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the first presenter request below, because showData calls
        // notifyDataSetChanged on it.
        couponAdapter = new CouponAdapter(R.layout.adapter_doublecard, coupons);
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setEmptyView(empty_view);
        // First load: page 1 with showAll true.
        presenter.initData(page, showAll);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.initData(page, showAll);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.initData(page, showAll);
            }
        });
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Both indicators are finished before the null check, so a null answer still stops the refresh
     * or load-more spinner.
     */
    @Override
    public void showData(DoubleCardBean info) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (info == null) {
            return;
        }
        // On page 1 the old cards are dropped, so a refresh or filter change replaces the list
        // rather than appending to it.
        if (page == 1) {
            coupons.clear();
        }
        coupons.addAll(info.data);
        couponAdapter.notifyDataSetChanged();
        // Load-more stays on only while fewer cards are held than the server's total. Example:
        // total "25" with 20 cards keeps it enabled, and with 25 it turns off. parseInt throws
        // NumberFormatException if total is not a decimal integer.
        smartRefreshLayout.setEnableLoadMore(coupons.size() < Integer.parseInt(info.total));
    }

    /**
     * Reports active only while the content page shows, since the loading and error pages both
     * hide the refresh layout.
     */
    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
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
     * The filter buttons reset page to 1 so the answer replaces the list. The retry button resends
     * the current page and filter unchanged, and the right title text opens a dialog.
     */
    @OnClick({R.id.rbtn_all, R.id.rbtn_unused, R.id.fail_btn, R.id.layout_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbtn_all:
                page = 1;
                showAll = true;
                presenter.initData(page, showAll);
                break;
            case R.id.rbtn_unused:
                page = 1;
                showAll = false;
                presenter.initData(page, showAll);
                break;
            case R.id.fail_btn:
                presenter.initData(page, showAll);
                break;
            case R.id.layout_title_right:
                DialogUtils.showHowToGetCard(this);
                break;
        }

    }

    /**
     * Inner so it can use the activity's screens; it binds each CouponsBean into
     * adapter_doublecard.
     */
    private class CouponAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

        public CouponAdapter(int layoutResId, List<CouponsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponsBean item) {
            String useScope = "";

            // A card with no ad gets the general scope text. With an ad, min_level "0" names only
            // the ad's title, and any other level such as "3" adds that level to the text.
            if (item.ad == null) {
                useScope = "使用范围:橙赚和所有应用游戏";
            } else {
                if (item.coupon.min_level.equals("0"))
                    useScope = "使用范围:" + item.ad.title + "任务使用";
                else {
                    useScope = "使用范围:" + item.ad.title + "任务" + "第" + item.coupon.min_level + "档以后";
                }
            }

            // Type "2" picks one label and a description that includes the coupon value; any other
            // type gets the other label and a fixed description.
            helper.setText(R.id.tv_reward, item.coupon.value)
                    .setText(R.id.tv_date, "过期时间：" + item.expiry_date)
                    .setText(R.id.tv_type, item.coupon.type.equals("2") ? "试玩卡" : "翻倍卡")
                    .setText(R.id.tv_desc, item.coupon.type.equals("2") ? "任务增加" + item.coupon.value + "元" : "任务奖励最高增加双倍")
                    .setText(R.id.tv_use, useScope);


            LinearLayout status_lay = helper.getView(R.id.status_lay);
            ImageView iv_status = helper.getView(R.id.iv_status);
            // Status "1" hides the stamp on the normal background. "2" uses the grey background
            // with one stamp, and "3" or "0" use grey with another stamp. Any other value changes
            // neither.
            if (item.status.equals("1")) {
                iv_status.setVisibility(View.GONE);
                status_lay.setBackgroundResource(R.mipmap.bg_sbk_list);
            } else if (item.status.equals("2")) {
                status_lay.setBackgroundResource(R.mipmap.bg_sbk_list_hui);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.icon_ka_shiyong);
            } else if (item.status.equals("3") || item.status.equals("0")) {
                status_lay.setBackgroundResource(R.mipmap.bg_sbk_list_hui);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.icon_ka_guoqi);
            }
            // The listener is set on every bind so a recycled row always reacts to the item it now
            // shows.
            helper.itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        /**
         * Only status "1" cards navigate: with no ad to MainActivity, otherwise to the game task
         * detail for the ad's id; taps on other cards do nothing.
         */
        private void onItemClick(CouponsBean item, View v) {
            if (item.status.equals("1")) {
                if (item.ad == null) {
                    MainActivity.start(getContext());
                } else {
                    GameTaskDetailActivity.start(getContext(), item.ad.id);
                }
            }
        }
    }

}
