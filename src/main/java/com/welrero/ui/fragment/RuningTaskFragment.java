/*
 * Shows the running-task list, with RuningTaskPresenter doing the loading. A load starts each time
 * the fragment becomes visible, on pull-to-refresh and on a retry tap. Results come back through
 * setData, and showLoadingPage, showContentPage and showErrorPage switch between the three layers.
 * The tasks list is shared with the adapter, so setData refills it in place and then notifies.
 */
package com.welrero.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.RuningTaskBean;
import com.welrero.mvp.presenter.RuningTaskPresenter;
import com.welrero.mvp.view.RuningTaskView;
import com.welrero.ui.adapter.RunningTaskAdapter2;
import com.welrero.ui.customview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RuningTaskFragment extends BaseFragment implements RuningTaskView {

    private RunningTaskAdapter2 adapter;
    /**
     * This same list object is handed to the adapter in initView, so it must be cleared and
     * refilled, never reassigned, or the adapter would keep the old rows.
     */
    private List<RuningTaskBean> tasks = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter, and every cast to RuningTaskPresenter in this class assumes
        // that is what it returns.
        return newPresenter();
    }

    public static RuningTaskFragment newInstance() {
        return new RuningTaskFragment();
    }

    @BindView(R.id.loadingView)
    View loadingView;//加载中
    @BindView(R.id.net_err_lay)
    View net_err_lay;

    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RunningTaskAdapter2(tasks);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(empty_view);

        // onLoadMore is left empty: setData replaces all rows on each response, so new rows come
        // only from a full reload in onRefresh.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((RuningTaskPresenter) presenter).initData();
            }
        });

    }


    @Override
    protected void onVisible() {
        // Runs on every return to visibility, not just the first, so the list is re-fetched each
        // time.
        super.onVisible();
        ((RuningTaskPresenter) presenter).initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_runingtask;
    }


    protected RuningTaskPresenter newPresenter() {
        return new RuningTaskPresenter(this);
    }

    @OnClick({R.id.fail_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_btn:
                ((RuningTaskPresenter) presenter).initData();
                break;
        }
    }


    @Override
    public void setData(List<RuningTaskBean> beanList) {
        // Both indicators are stopped first, so whichever gesture started the request ends its
        // spinner.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

        // Every response replaces all rows; an empty beanList leaves the list empty, and beanList
        // must not be null for addAll.
        tasks.clear();
        tasks.addAll(beanList);
        adapter.notifyDataSetChanged();
    }
    @Override
    public boolean isActive() {
        // True only between showContentPage and the next loading or error page, because only
        // showContentPage makes this layout visible.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showLoadingPage() {

        // Each show method sets all three layers, so exactly one is visible at a time.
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
