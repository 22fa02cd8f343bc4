/*
 * Paged list of screenshot tasks, with ScreenshotTaskPresenter.initMyData doing the loading. The
 * page field sets which page is asked for: becoming visible and refreshing reset it to 1,
 * load-more increments it, and retry re-sends it. setData replaces the rows for page 1 and appends
 * them for later pages. It then switches load-more on or off by comparing the rows held with the
 * total count. tasks is shared with the adapter and changed only in place.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.ScreenshotTaskBean;
import com.welrero.mvp.presenter.ScreenshotTaskPresenter;
import com.welrero.mvp.view.ScreenshotListView;
import com.welrero.ui.adapter.ScreenshotTaskAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotRuningFragment extends BaseFragment implements ScreenshotListView {

    private ScreenshotTaskAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and extended in place, never reassigned.
     */
    private List<ScreenshotTaskBean> tasks = new ArrayList<>();

    /**
     * One-based page of the latest request, sent as a string. setData reads it when the reply
     * arrives, so changing it between request and reply changes whether rows are replaced or
     * appended.
     */
    int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static ScreenshotRuningFragment newInstance() {
        return new ScreenshotRuningFragment();
    }


    @BindView(R.id.loadingView)
    View loadingView;//加载中
    @BindView(R.id.net_err_lay)
    RelativeLayout net_err_lay;
    @BindView(R.id.fail_btn)
    Button fail_btn;

    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;


    /**
     * Reloads from page 1, which replaces the rows held.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        page = 1;
        ((ScreenshotTaskPresenter) presenter).initMyData(String.valueOf(page));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_screenshot_my_task;
    }


    protected ScreenshotTaskPresenter newPresenter() {
        return new ScreenshotTaskPresenter(this);
    }


    @Override
    public void showLoadingPage() {
        // Each show method sets all three layers, so only one is visible at a time.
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


    @OnClick({R.id.fail_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_btn:
                ((ScreenshotTaskPresenter) presenter).initMyData(String.valueOf(page));
                break;
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ScreenshotTaskAdapter(R.layout.adapter_screenshot_my_task_list_item, tasks);
        recyclerView.setAdapter(adapter);

        recyclerView.setEmptyView(empty_view);


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request, so with pages 1 and 2 held, load-more asks
                // for "3".
                page++;
                ((ScreenshotTaskPresenter) presenter).initMyData(String.valueOf(page));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes setData clear the list before adding the reply.
                page = 1;
                ((ScreenshotTaskPresenter) presenter).initMyData(String.valueOf(page));
            }
        });

    }

    @Override
    public void setData(List<ScreenshotTaskBean> beanList, int count) {
        // The indicators stop before the null check, so a null reply still ends the spinner.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null list leaves the rows and the load-more state as they were.
        if (beanList == null) return;
        // Only page 1 replaces the rows. Later pages append: 10 rows held plus 10 from page 2
        // gives 20.
        if (page == 1) {
            tasks.clear();
        }
        // With a count of 25 and pages of 10 rows, page 2 leaves 20 < 25, so load-more stays on;
        // page 3's 5 rows reach 25 and turn it off.
        tasks.addAll(beanList);
        adapter.notifyDataSetChanged();

        // Once all count rows are held, load-more is turned off; while fewer are held, as after a
        // refresh that finds more, it is on.
        if (tasks.size() >= count) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    public boolean isActive() {
        // True only while the content layer is showing, that is, after showContentPage.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }
}
