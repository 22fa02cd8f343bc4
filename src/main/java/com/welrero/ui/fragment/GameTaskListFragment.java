/*
 * Shows a side menu of categories and a list of game tasks for the selected category, with a
 * GameListPresenter supplying the data. Loading starts in loadLazyData, which asks for the menu.
 * showMenuData then picks the first category and requests its tasks, which arrive in setGameData
 * or fail in setFaild. The chosen category's id is kept in selectedMenuId and reused by retry,
 * pull-to-refresh, load-more, menu links and event code 1005. Pull-up does not page: it moves to
 * the next category, wrapping to the first, and the new tasks replace the old list.
 */
package com.welrero.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.GameMenuBean;
import com.welrero.mvp.model.GameTaskBean;
import com.welrero.mvp.presenter.GameListPresenter;
import com.welrero.mvp.view.GameListView;
import com.welrero.ui.adapter.GameMenuAdapter;
import com.welrero.ui.adapter.GameTaskAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GameTaskListFragment extends BaseFragment implements GameListView {
    private GameTaskAdapter taskAdapter;
    private GameMenuAdapter menuAdapter;
    /**
     * Id of the category whose tasks are shown. It is null until showMenuData runs, and every
     * reload passes it to the presenter.
     */
    private String selectedMenuId;
    /**
     * Read from the "selectMenu" argument. showMenuData preselects the first category whose title
     * contains it.
     */
    private String selectMenuTitle;//选中的栏目标题

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    RelativeLayout net_err_lay;
    @BindView(R.id.fail_btn)
    Button fail_btn;
    @BindView(R.id.recycleViewMenu)
    RecyclerView recycleViewMenu;    //栏目菜单
    @BindView(R.id.empty_view)
    View empty_view;
    /**
     * Not bound from the layout: initView takes it from the list header, so every title update
     * needs initView to have run first.
     */
    TextView titleView;
    /**
     * Both lists are handed to the adapters once in initView. After that they are refilled in
     * place with clear and addAll and never reassigned.
     */
    private List<GameTaskBean> tasks = new ArrayList<>();
    private List<GameMenuBean> menus = new ArrayList<>();

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_task;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * The three page states hide each other: after any of these calls exactly one of loading,
     * error or the refresh layout is visible.
     */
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


    @OnClick({R.id.fail_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry reloads the current category with true, as the other non-gesture loads do; the
            // two refresh gestures pass false.
            case R.id.fail_btn:
                ((GameListPresenter) presenter).initData(selectedMenuId, true);
                break;
        }
    }

    @Override
    protected void initView() {
        // Requires an arguments bundle. A missing "selectMenu" key yields null, which showMenuData
        // treats as no preselection.
        selectMenuTitle = this.getArguments().getString("selectMenu");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskAdapter = new GameTaskAdapter(R.layout.adapter_game_task_list_item, this.tasks);
        recyclerView.setAdapter(taskAdapter);
        recyclerView.setEmptyView(empty_view);

        // Inflated with no parent and added as an adapter header, so the category title scrolls
        // with the task rows.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_gamelist_header, null);
        titleView = header.findViewById(R.id.tv_title);
        taskAdapter.addHeaderView(header);

        menuAdapter = new GameMenuAdapter(R.layout.adapter_game_task_fragment_menu, this.menus, this);
        recycleViewMenu.setAdapter(menuAdapter);
        taskAdapter.setAnimationWithDefault(com.chad.library.adapter.base.BaseQuickAdapter.AnimationType.AlphaIn);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 上拉切换到下一个栏目，最后一个之后回到第一个
                if (menuAdapter.getSelectedIndex() >= menus.size() - 1) {
                    menuAdapter.setSelectedIndex(0);
                    selectedMenuId = menus.get(0).id;
                    titleView.setText(menus.get(0).title);
                } else {
                    menuAdapter.setSelectedIndex(menuAdapter.getSelectedIndex() + 1);
                    selectedMenuId = menus.get(menuAdapter.getSelectedIndex()).id;
                    titleView.setText(menus.get(menuAdapter.getSelectedIndex()).title);
                }

                ((GameListPresenter) presenter).initData(selectedMenuId, false);
            }

            // Refresh reloads the same category; unlike load-more it leaves the selection as it
            // is.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((GameListPresenter) presenter).initData(selectedMenuId, false);
            }
        });
    }


    @Override
    protected void loadLazyData() {
        // The menu is requested on lazy load, not in initView; task loading follows from
        // showMenuData.
        super.loadLazyData();
        ((GameListPresenter) presenter).initMenu();
    }


    @Override
    public void showMenuData(List<GameMenuBean> menus) {
        // A null list leaves the old menu and tasks as they are and starts no task load.
        if (menus == null) {
            return;
        }
        this.menus.clear();
        this.menus.addAll(menus);

        if (!TextUtils.isEmpty(selectMenuTitle)) {
            for (int i = 0; i < menus.size(); i++) {
                // Matching is by substring and the first hit wins. With titles "Hot" and "Rebate
                // tasks" and a preselection of "Rebate", index 1 is chosen. If nothing matches,
                // the adapter's previous index stays selected.
                if (menus.get(i).title.contains(selectMenuTitle)) {
                    menuAdapter.setSelectedIndex(i);
                    titleView.setText(menus.get(i).title);
                    break;
                }
            }
        }

        // Reads the adapter's selected index whether or not a title matched, and shows its title;
        // an empty menu list throws here.
        selectedMenuId = this.menus.get(menuAdapter.getSelectedIndex()).id;
        titleView.setText(this.menus.get(menuAdapter.getSelectedIndex()).title);
        // Redraws the menu so the highlighted row matches the chosen index.
        menuAdapter.notifyDataSetChanged();
        ((GameListPresenter) presenter).initData(selectedMenuId, true);
    }

    @Override
    public boolean isActive() {
        // True only while the content page is shown, not during loading or error.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setGameData(List<GameTaskBean> beanList) {
        // Both indicators are stopped before the null check, so a null result still ends a refresh
        // or load-more spinner.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (beanList == null) {
            return;
        }
        // Replaces the list rather than appending to it, because load-more switches category
        // instead of paging.
        this.tasks.clear();
        this.tasks.addAll(beanList);
        taskAdapter.notifyDataSetChanged();
        // Scrolls back to the top so each newly loaded category starts at its first task.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void setFaild(String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null or empty message stops the spinners without showing a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShortToast(msg);
    }


    /**
     * createPresenter delegates here, and every cast to GameListPresenter in this class depends on
     * the object this returns.
     */
    protected GameListPresenter newPresenter() {
        return new GameListPresenter(this);
    }

    @Override
    protected void onEventMessage(EventBusBaseBean eventBusBaseBean) {
        // Reselects selectedMenuId in the menu adapter and reloads it. If the id is not in the
        // list, the adapter keeps its current index and that category is reloaded instead.
        if (eventBusBaseBean.getCode() == 1005) {
            for (int i = 0; i < this.menus.size(); i++) {
                if (selectedMenuId.equals(menus.get(i).id)) {
                    menuAdapter.setSelectedIndex(i);
                    break;
                }
            }
            ((GameListPresenter) presenter).initData(menus.get(menuAdapter.getSelectedIndex()).id, true);
        }
    }

    @Override
    public void showLinked(int index) {
        // Takes the id and title from the given index; the menu adapter's selected index is not
        // changed here.
        selectedMenuId = this.menus.get(index).id;
        ((GameListPresenter) presenter).initData(selectedMenuId, true);
        titleView.setText(this.menus.get(index).title);
    }

    @Override
    public void showToThirdTask() {

    }
}
