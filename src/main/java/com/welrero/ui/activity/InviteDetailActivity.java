/*
 * Shows a paged list of invite income entries under a header that holds the total text passed in
 * the "total_price" extra. The shared pageIndex decides what each presenter answer does. The first
 * load, refresh and the retry button set it to 1, so the next setData replaces the list, while
 * load-more increments it, so the next page is appended. setData stops both refresh indicators and
 * turns load-more off once the list holds at least the reported total.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.InviteBean;
import com.welrero.mvp.presenter.InviteDetailPresenter;
import com.welrero.mvp.view.InviteDetailView;
import com.welrero.ui.adapter.InviteAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailActivity extends BaseActivity implements InviteDetailView {

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.income_total_lay)
    View income_total_lay;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.maintab_activity_head_middle)
    TextView maintab_activity_head_middle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.tv_invite_income)
    TextView tv_invite_income;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built over dataList, so changing dataList and then calling notifyDataSetChanged updates the
     * rows.
     */
    private InviteAdapter adapter;

    /**
     * One-based; setData reads it to choose between replacing and appending, so it must be set
     * before each request.
     */
    private int pageIndex = 1;
    private List<InviteBean.Data> dataList = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return "邀请记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iget_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * total_price is the text to show in the income header, shown as it is without parsing.
     */
    public static void start(Context context, String total_price) {
        Intent intent = new Intent(context, InviteDetailActivity.class);
        intent.putExtra("total_price", total_price);
        MobclickAgent.onEvent(context,"InviteDetailActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected InviteDetailPresenter newPresenter() {
        return new InviteDetailPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        StatusBarUtils.fitStatusBar(this, smartRefreshLayout);

        toolbar.setNavigationOnClickListener(this::onBackClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tv_invite_income.setText(getIntent().getStringExtra("total_price"));

        // The adapter is attached before the first request, so the list starts empty and fills in
        // setData.
        adapter = new InviteAdapter(R.layout.adapter_invite_detail, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(empty_view);
        ((InviteDetailPresenter) presenter).initData(pageIndex);
        // Registered after the first request is sent, covering both gestures with one listener.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that setData, seeing a value above 1, appends
                // the new rows.
                pageIndex = pageIndex + 1;
                ((InviteDetailPresenter) presenter).initData(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 1 so that the answer clears the old rows instead of appending to them.
                pageIndex = 1;
                ((InviteDetailPresenter) presenter).initData(pageIndex);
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
                // Retry starts again from the first page, so its answer replaces the list.
                pageIndex = 1;
                ((InviteDetailPresenter) presenter).initData(pageIndex);
                break;
        }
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

    @Override
    public void setData(List<InviteBean.Data> datas,int total) {

        // Both indicators are stopped whichever gesture started the load, and this happens before
        // the null check, so a null page still ends the spinner.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // A null page leaves the list and the load-more setting as they were.
        if (datas == null) {
            return;
        }
        // For example, after a refresh pageIndex is 1, so ten new rows replace the old ones
        // instead of being added after them.
        if (pageIndex == 1) {
            dataList.clear();
        }
        dataList.addAll(datas);
        adapter.notifyDataSetChanged();
        // total is the full row count reported with the page. For example, pages of 10, 10 and 5
        // rows against a total of 25 give 25 >= 25, so load-more is turned off.
        if(dataList.size()>=total){
            smartRefreshLayout.setEnableLoadMore(false);
        }else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the content page is visible; it is false during loading or after an
        // error.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }
}
