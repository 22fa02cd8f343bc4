/*
 * Shows a paged list of earning records whose kind comes from the recordType extra, loaded through
 * MyEarnPresenter. The same recordType string is the screen title and, via isTodayEarned, tells
 * the presenter whether to fetch today's records. Refresh and retry reset page to 1 and load-more
 * increments it. The presenter answers through setData, which replaces or appends to the list
 * shared with the adapter, and switches among the loading, content and error pages.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.EarnedBean;
import com.welrero.mvp.presenter.MyEarnPresenter;
import com.welrero.mvp.view.EarnedView;
import com.welrero.ui.adapter.EarnedAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class EarnedActivity extends BaseActivity<MyEarnPresenter> implements EarnedView {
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

    /**
     * One-based page of the next request; setData replaces the list when it is 1 and appends
     * otherwise.
     */
    private int page = 1;


    private EarnedAdapter adapter;
    /**
     * Passed to the adapter in initData, so changes here appear after notifyDataSetChanged.
     */
    private List<EarnedBean.Data> records = new ArrayList<>();
    /**
     * Read from the intent in initData; null or empty makes isTodayEarned return false.
     */
    private String recordType;

    /**
     * The record type travels in the "recordType" extra and is read back by initData.
     */
    public static void start(Context context, String recordType) {
        Intent starter = new Intent(context, EarnedActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("recordType", recordType);
        MobclickAgent.onEvent(context, "EarnedActivity");
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myrarned;
    }

    @Override
    protected MyEarnPresenter createPresenter() {
        return new MyEarnPresenter(this);
    }

    @Override
    protected String getTitleText() {
        // Returns recordType, which is assigned in initData, so it is still null if the title is
        // read before that.
        return recordType;
    }

    @Override
    protected void initData() {
        StatusBarUtils.fitStatusBar(this, toolbar);
        StatusBarUtils.setupRefreshLayout(this, smartRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must be read before the first request below, or isTodayEarned would see null and return
        // false.
        recordType = getIntent().getStringExtra("recordType");
        adapter = new EarnedAdapter(R.layout.adapter_myearned, records);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(empty_view);
        presenter.initData(isTodayEarned(), page);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.initData(isTodayEarned(), page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.initData(isTodayEarned(), page);
            }
        });
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Null or empty gives false, the exact string compared here gives true, and any other text
     * gives false.
     */
    private boolean isTodayEarned() {
        if (TextUtils.isEmpty(recordType))
            return false;
        else
            return recordType.equals("今日已赚");
    }

    @OnClick({R.id.fail_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fail_btn:
                // Retry starts again at page 1, so its records replace the list.
                page = 1;
                presenter.initData(isTodayEarned(), page);
                break;
        }
    }

    /**
     * Both indicators finish before the null check, so a null answer still stops the spinners.
     * Load-more stays on while fewer records are held than total. Example: total 25 with 20
     * records keeps it enabled, and with 25 it turns off.
     */
    @Override
    public void setData(List<EarnedBean.Data> data, int total) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

        if (data == null) {
            return;
        }
        if (page == 1) {
            records.clear();
        }

        records.addAll(data);
        adapter.notifyDataSetChanged();
        smartRefreshLayout.setEnableLoadMore(records.size() < total);
    }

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
}
