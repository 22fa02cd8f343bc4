/*
 * Shows a paged list of invite report entries with pull-to-refresh and load-more. The shared
 * pageIndex drives it: the first load, refresh and retry set it to 1, so the next setData replaces
 * the list, and load-more increments it, so the answer is appended. setData receives no total, so
 * it cannot tell when the last page has been reached. The show methods swap the loading, error and
 * content layouts.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.InviteRecordBean;
import com.welrero.mvp.presenter.InviteRecordPresenter;
import com.welrero.mvp.view.InviteRecordView;
import com.welrero.ui.adapter.InviteRecordAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity implements InviteRecordView {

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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built over dataList, so the rows change only when dataList changes and notifyDataSetChanged
     * is called.
     */
    private InviteRecordAdapter adapter;

    /**
     * One-based; setData reads it to decide whether to clear dataList before adding a page.
     */
    private int pageIndex = 1;
    private List<InviteRecordBean> dataList = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "邀请报表";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inviterecord;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, and the analytics event
     * is logged before the start.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context,"InviteRecordActivity");
        context.startActivity(intent);
    }

    protected InviteRecordPresenter newPresenter() {
        return new InviteRecordPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        StatusBarUtils.fitStatusBar(this, smartRefreshLayout);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the first request, so the list starts empty until setData
        // runs.
        adapter = new InviteRecordAdapter(R.layout.adapter_reportform, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(empty_view);

        ((InviteRecordPresenter) presenter).initData(pageIndex);
        // One listener handles both gestures; each one sets pageIndex before it asks the
        // presenter.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 this requests page 3, and setData appends it
                // because pageIndex is not 1.
                pageIndex = pageIndex + 1;
                ((InviteRecordPresenter) presenter).initData(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to 1, so the answer replaces the rows already shown.
                pageIndex = 1;
                ((InviteRecordPresenter) presenter).initData(pageIndex);
            }
        });


    }

    private void onBackClick(View view) {
        finish();
    }


    @OnClick(R.id.fail_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_btn://加载失败
                // Retry restarts from the first page, so the list is rebuilt from scratch.
                pageIndex = 1;
                ((InviteRecordPresenter) presenter).initData(pageIndex);
                break;
        }
    }

    @Override
    public void setData(List<InviteRecordBean> datas) {

        // Both indicators stop whichever gesture caused the load, even when the page turns out to
        // be null.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // A null page changes nothing in the list.
        if (datas == null) {
            return;
        }
        // Only a first-page answer clears the list; later pages are appended.
        if (pageIndex == 1) {
            dataList.clear();
        }
        dataList.addAll(datas);
        adapter.notifyDataSetChanged();
        // With no total to compare against, load-more is enabled after every page, even an empty
        // one.
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public boolean isActive() {
        // True only while the content layout is visible, so it is false during loading and on the
        // error page.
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
