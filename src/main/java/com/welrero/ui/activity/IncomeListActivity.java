/*
 * Lists income records for the type string passed in the starting intent, paged through
 * pull-to-refresh and load-more. initData builds the list and asks IncomeDetailListPresenter for
 * page 1. The refresh listener resets pageIndex and the load-more listener advances it before each
 * request. The presenter answers through setData and the loading, content and error callbacks, and
 * records build up in incomeList.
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
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.IncomeListBean;
import com.welrero.mvp.presenter.IncomeDetailListPresenter;
import com.welrero.mvp.view.IncomeListDetailView;
import com.welrero.ui.adapter.IncomeListAdapter2;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeListActivity extends BaseActivity implements IncomeListDetailView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.btn_head_layout_right)
    View btn_head_layout_right;
    @BindView(R.id.empty_view)
    View empty_view;

    /**
     * This is the 1-based page number of the latest request. It changes before each request is
     * sent, and setData reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * This list is handed to the adapter when the adapter is built; setData changes it in place
     * and then notifies the adapter.
     */
    private List<IncomeListBean.list> incomeList = new ArrayList<>();
    private IncomeListAdapter2 adapter;

    @Override
    protected String getTitleText() {
        return "收入详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incomelist;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createIncomeDetailPresenter();
    }

    public static void start(Context context,String type){
        Intent starter=new Intent(context,IncomeListActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("type",type);
        MobclickAgent.onEvent(context, "IncomeListActivity");
        context.startActivity(starter);
    }
    protected IncomeDetailListPresenter createIncomeDetailPresenter(){
        return new IncomeDetailListPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setupToolbar(this,toolbar);
        StatusBarUtils.fitStatusBar(this,smartRefreshLayout);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        btn_head_layout_right.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeListAdapter2(R.layout.adapter_incomedetail, incomeList);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(empty_view);


        ((IncomeDetailListPresenter) presenter).initData(pageIndex,getType());

        // The listener is attached after the first request. Both callbacks change pageIndex before
        // asking, so setData sees the page that was requested.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){
            // loads the next page
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                ((IncomeDetailListPresenter) presenter).initData(pageIndex,getType());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes setData clear the list before adding the fresh first page.
                pageIndex = 1;
                ((IncomeDetailListPresenter) presenter).initData(pageIndex,getType());
            }
        });
    }
    private void onBackClick(View v){
        finish();
    }

    @Override
    public void setData(List<IncomeListBean.list> data, int total) {
        // Both indicators stop first, even when data is null, so a response without data never
        // leaves the layout spinning.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if(data == null){
            return;
        }
        if(pageIndex == 1){
            incomeList.clear();
        }
        incomeList.addAll(data);
        adapter.notifyDataSetChanged();
        // Load-more stays enabled only while fewer than total records are held. Example: with
        // total 25 and pages of 10 the list holds 10, 20 and then 25, and the third page turns
        // load-more off because 25 < 25 is false.
        smartRefreshLayout.setEnableLoadMore(incomeList.size() < total);
    }

    @Override
    public String getType() {
        // Returns the "type" extra set by start, or null when the activity was launched without
        // it.
        return getIntent().getStringExtra("type");
    }

    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility()==View.VISIBLE;
    }

    @OnClick({R.id.btn_head_layout_right,R.id.fail_btn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_head_layout_right:
                DialogUtils.showContactOfficial(this);
                break;
            // Retries with the current pageIndex, so a failed load-more asks for that same page
            // again rather than page 1.
            case R.id.fail_btn:
                ((IncomeDetailListPresenter) presenter).initData(pageIndex,getType());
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
}
