/*
 * Shows a refreshable list of the user's daily tasks, with MyDailyTaskPresenter driving it through
 * the MyDailyTaskView callbacks. The presenter's initData is called whenever the fragment becomes
 * visible, on pull-to-refresh and from the retry button. The presenter then switches between the
 * loading, error and content panes and passes results to showData. showData refills the same tasks
 * list the adapter was built over, so initView must have run first, because that is where the
 * adapter is created.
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
import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.MyDailyTaskBean;
import com.welrero.mvp.presenter.MyDailyTaskPresenter;
import com.welrero.mvp.view.MyDailyTaskView;
import com.welrero.ui.adapter.DailyTaskAdapter2;
import com.welrero.ui.customview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DailyRuningFragment extends BaseFragment implements MyDailyTaskView {
    @BindView(R.id.fail_btn)
    Button fail_btn;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    RelativeLayout net_err_lay;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    private DailyTaskAdapter2 adapter;
    /**
     * Adapter backing list; it is never reassigned, only cleared and refilled, so the adapter
     * created in initView always sees the current rows.
     */
    private List<MyDailyTaskBean> tasks = new ArrayList<>();
    @BindView(R.id.empty_view)
    View empty_view;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected createTaskPresenter so a subclass can supply its own
        // presenter; every cast to MyDailyTaskPresenter in this class assumes the result is that
        // type.
        return createTaskPresenter();
    }

    public static DailyRuningFragment newInstance() {
        return new DailyRuningFragment();
    }

    @Override
    protected void onVisible() {
        // Reloads on every visibility change, not just the first, so returning to this page always
        // requests fresh data.
        super.onVisible();
        ((MyDailyTaskPresenter) presenter).initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_screenshot_my_task;
    }


    protected MyDailyTaskPresenter createTaskPresenter() {
        return new MyDailyTaskPresenter(this);
    }

    @Override
    public void showLoadingPage() {
        // Each of the three show methods makes exactly one of the loading view, error layout and
        // content layout visible and hides the other two.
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
    public void onClick(View v) {
        // Only fail_btn is routed here, but the id check keeps other views from triggering a
        // reload if more are added to the annotation.
        if (v.getId() == R.id.fail_btn) {
            ((MyDailyTaskPresenter) presenter).initData();
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DailyTaskAdapter2(R.layout.adapter_myruning_game, tasks);
        recyclerView.setAdapter(adapter);
        // The empty view is handed to the custom list so it has something to show when tasks holds
        // no rows.
        recyclerView.setEmptyView(empty_view);
        //刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        ((MyDailyTaskPresenter) presenter).initData();
    }

    /**
     * "Active" means the content layout is visible, which is true only after showContentPage and before
     * the next showLoadingPage or showErrorPage.
     */
    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showData(List<MyDailyTaskBean> loadedTasks) {
        // The refresh spinner is stopped before the null check, so a pull-to-refresh that yields
        // no list still ends.
        smartRefreshLayout.finishRefresh();
        if (loadedTasks == null) {
            return;
        }
        // Clearing and refilling in place, rather than assigning a new list, keeps the adapter and
        // this field pointing at the same object; notifyDataSetChanged then redraws every row.
        tasks.clear();
        tasks.addAll(loadedTasks);
        adapter.notifyDataSetChanged();
    }

}
