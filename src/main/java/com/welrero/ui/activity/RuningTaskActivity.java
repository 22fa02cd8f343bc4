/*
 * Hosts two tabs in a ViewPager, game tasks and running tasks, opening on the tab index passed in
 * the intent. start and startWithMenu differ only in the optional menu id, which is handed to the
 * game task list fragment. Both log an analytics event before launching. initData builds the
 * fragments, links the TabLayout to the pager with custom tab views and selects the starting tab.
 * Tapping the already selected running tab opens a popup tied to the running task fragment, and
 * the reward icon opens RushRewardActivity.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.TabItemInfo;
import com.welrero.ui.adapter.TabPagerAdapter;
import com.welrero.ui.fragment.AllRuningTaskFragment;
import com.welrero.ui.fragment.GameTaskListFragment;
import com.welrero.utils.ScreenInfo;
import com.welrero.utils.StatusBarUtils;
import com.welrero.widget.TaskPopupWindow;

import java.util.LinkedList;
import java.util.List;

public class RuningTaskActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.ivReward)
    ImageView ivReward;

    private TabPagerAdapter pagerAdapter;
    /**
     * Only 0 and 1 match a tab; any other value makes getTabAt return null, and the select call in
     * initData then fails.
     */
    private int selectedTab = 0;
    private List<TabItemInfo> tabItems = new LinkedList<>();
    private TaskPopupWindow tabPopup;
    /**
     * Null when the screen was opened through start rather than startWithMenu.
     */
    private String selectMenu;

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, RuningTaskActivity.class);
        intent.putExtra("tab", tab);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Records the analytics event before the activity is launched.
        MobclickAgent.onEvent(context, "RuningTaskActivity");
        context.startActivity(intent);
    }

    public static void startWithMenu(Context context, int tab, String menuId) {
        Intent intent = new Intent(context, RuningTaskActivity.class);
        intent.putExtra("tab", tab);
        intent.putExtra("selectMenu", menuId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "RuningTaskActivity");
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; both fragments handle their own data.
        return null;
    }

    @Override
    protected String getTitleText() {
        return "进行中任务";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_runingtask;
    }

    @Override
    protected void initData() {
        StatusBarUtils.initStatusBar(this, coordinatorLayout);

        toolbar.setTitle(getTitleText());
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        selectedTab = getIntent().getIntExtra("tab", 0);
        selectMenu = getIntent().getStringExtra("selectMenu");

        GameTaskListFragment gameTaskListFragment = new GameTaskListFragment();
        Bundle args = new Bundle();
        // A missing menu id becomes an empty string, so the fragment always receives a non-null
        // value.
        args.putString("selectMenu", TextUtils.isEmpty(selectMenu) ? "" : selectMenu);
        gameTaskListFragment.setArguments(args);
        AllRuningTaskFragment allRuningTaskFragment = AllRuningTaskFragment.newInstance();

        tabItems.add(new TabItemInfo(gameTaskListFragment, "游戏任务", -1));
        tabItems.add(new TabItemInfo(allRuningTaskFragment, "进行中", R.drawable.icon_bottom_select));

        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabItems);
        viewpager.setAdapter(pagerAdapter);

        ivReward.setOnClickListener(v -> onRewardClick(v));

        // setupWithViewPager creates one tab per pager page, and the loop then replaces each tab's
        // default view with the adapter's custom view.
        tabLayout.removeAllTabs();
        tabLayout.setupWithViewPager(viewpager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }

        // Runs only after the tabs exist, because before setupWithViewPager there is no tab to
        // select.
        tabLayout.getTabAt(selectedTab).select();

        // The popup is bound to the same running task fragment instance shown in the second tab.
        tabPopup = new TaskPopupWindow(this, allRuningTaskFragment);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only a reselect of the running tab opens the popup. On a 1080 px wide screen it
                // drops 580 px right of the tab bar's left edge and 10 px down.
                if (tab.getPosition() == 1) {
                    tabPopup.showAsDropDown(tabLayout, ScreenInfo.getInstance().getScreenWidth() / 2 + 40, 10);
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRewardClick(View view) {
        RushRewardActivity.start(this);
    }
}
