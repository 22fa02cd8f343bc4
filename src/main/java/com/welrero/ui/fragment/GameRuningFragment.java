/*
 * Shows the user's own game tasks in a pull-to-refresh list, with an empty placeholder when the
 * list is empty. The presenter's initData reloads the list each time the page becomes visible, on
 * pull-down, and from the retry button. It switches between loading, error and content pages
 * through the view callbacks, and delivers tasks to setGameData, which replaces the adapter's
 * list.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.GameTaskBean;
import com.welrero.mvp.presenter.GameMyListPresenter;
import com.welrero.mvp.view.GameMyListView;
import com.welrero.ui.adapter.AppTaskAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GameRuningFragment extends BaseFragment implements GameMyListView {
    @BindView(R.id.loadingView)
    View              loadingView;
    @BindView(R.id.net_err_lay)
    RelativeLayout    net_err_lay;
    @BindView(R.id.fail_btn)
    Button            fail_btn;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptygame1_tv)
    TextView emptygame1_tv;
    @BindView(R.id.emptygame2_tv)
    TextView emptygame2_tv;
    @BindView(R.id.empty_view)
    View empty_view;
    /**
     * gameTasks is the list handed to the adapter; setGameData refills it in place and then
     * notifies the adapter.
     */
    private        AppTaskAdapter adapter;
    private        List<GameTaskBean> gameTasks = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static GameRuningFragment newInstance() {
        return new GameRuningFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_mytask;
    }

    protected GameMyListPresenter newPresenter() {
        return new GameMyListPresenter(this);
    }

    @Override
    public void showLoadingPage() {
        // Only one of loading, error or refreshable content is visible at a time.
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
        switch (v.getId()) {
            case R.id.fail_btn:
                ((GameMyListPresenter) presenter).initData();
                break;
        }
    }

    @Override
    protected void initView() {
        emptygame1_tv.setText("您还没有做过试玩任务");
        emptygame2_tv.setText("去任务列表看看吧！");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AppTaskAdapter(R.layout.adapter_myruning_game, gameTasks);
        recyclerView.setAdapter(adapter);
        // Shows empty_view in place of the list when there are no tasks.
        recyclerView.setEmptyView(empty_view);
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            ((GameMyListPresenter) presenter).initData();
        });
    }

    @Override
    protected void onVisible() {
        // The list is reloaded on every return to this page, not just once.
        super.onVisible();
        ((GameMyListPresenter) presenter).initData();
    }

    @Override
    public void setGameData(List<GameTaskBean> gameDatas) {
        // The refresh spinner is stopped before the null check, so a null result still ends the
        // refresh while the old list stays on screen.
        smartRefreshLayout.finishRefresh();
        if(null == gameDatas)return;
        // Replaces the contents rather than appending, so each load shows only the latest tasks.
        gameTasks.clear();
        gameTasks.addAll(gameDatas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isActive() {
        // True only while the content page is showing.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }
}
