/*
 * Drives a game task's detail screen. The presenter loads the task, showTaskModel fills the
 * header, the tabs and the reward rows, and clicks go back to the presenter as claim, open,
 * download or reward requests. Shared fields carry state between callbacks. isRob and isMeDown
 * come from the loaded task and decide whether the main button claims the task or opens or
 * downloads the game. cplId, taskType, rewardValue, wxReward, commonReward and coupons hold the
 * row last tapped, so showDoubleCard and showGetRewardSuccess can finish that reward. Downloads go
 * through the shared DownloadManager, whose observer drives the main button.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.application.AppConstants;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.CouponsBean;
import com.welrero.mvp.model.DoubleCardBean;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.GameTaskDetailBean;
import com.welrero.mvp.model.GameTaskDetailItemBean;
import com.welrero.mvp.model.RankInfoBean;
import com.welrero.mvp.model.RankRuleBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.presenter.GameTaskDetailPresenter;
import com.welrero.mvp.view.GameTaskDetailView;
import com.welrero.ui.adapter.RankDetailAdapter;
import com.welrero.ui.adapter.RankRuleAdapter;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.ui.customview.ExpandTextView;
import com.welrero.ui.customview.NoScrollview;
import com.welrero.update.download.DownloadInfo;
import com.welrero.update.download.DownloadListener;
import com.welrero.update.download.DownloadManager;
import com.welrero.update.download.DownloadObserver;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.RatingBarUtils;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.TimeUtils;
import com.welrero.utils.WatchVideoCallback;
import com.welrero.widget.GuideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏任务详情
 */
public class GameTaskDetailActivity
        extends BaseActivity<GameTaskDetailPresenter> implements GameTaskDetailView, WatchVideoCallback
{
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.iv_top)
    FloatingActionButton iv_top;
    @BindView(R.id.layout_top)
    View layout_top;
    @BindView(R.id.tv_redownload)
    TextView tv_redownload;
    /**
     * Latest DownloadInfo reported by the listener built in startDownload. It stays null until a
     * download reports, and while it is null the re-download click does nothing.
     */
    private DownloadInfo downloadTask;
    
    
    @Override
    protected String getTitleText() {
        return "";
    }
    
    @Override
    protected GameTaskDetailPresenter createPresenter() {
        return new GameTaskDetailPresenter(this);
    }
    
    @Override
    protected void onResume() {
        // clickCount is reset so the three-tap limit on the refresh button counts afresh on each
        // return to this screen.
        super.onResume();
        clickCount = 0;
        // isRefresh is set after the game is launched from here, so coming back reloads the task
        // and shows progress made in the game. showTaskModel clears it again.
        if (isRefresh && presenter != null) {
            presenter.initData(getId());
        }
        // If the game was installed while the user was away and the task records it as downloaded
        // (isMeDown "1"), the button switches to the open label and the account panel appears.
        if (taskDetail != null && ActivityUtils.isAppInstalled(taskDetail.android_package)) {
            if (isMeDown.equals("1")) {
                if (download_btn != null) {
                    download_btn.setText(AppConstants.OPEN_APP_TEXT);
                }
                if (linear_userinfo != null) {
                    linear_userinfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apkUrl is only assigned in showTaskModel from the same detail, so the cancel is skipped
        // until a task has loaded.
        if (taskDetail != null) {
            DownloadManager.getInstance().cancel(apkUrl);
        }
    }
    
    /**
     * The NEW_TASK flag lets callers start this screen from a non-activity context. The id goes
     * under the same extra key that getId reads.
     */
    public static void start(Context context, String taskId) {
        Intent intent = new Intent(context, GameTaskDetailActivity.class);
        intent.putExtra("", taskId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /**
     * Also sets isRank. That makes showTaskModel select the last tab and lets setRankRewardList
     * reveal the rank section.
     */
    public static void startForRank(Context context, String taskId, boolean rank) {
        Intent intent = new Intent(context, GameTaskDetailActivity.class);
        intent.putExtra("", taskId);
        intent.putExtra("isRank", rank);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /**
     * Read from the stored user info in initData. It is cleared and saved once the first-run guide
     * has been shown.
     */
    private boolean isFirstGame;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_task_details;
    }
    
    @Override
    protected void initData() {
        // Status bar and padding setup comes first, and presenter.initData comes last. The
        // presenter's callbacks write into the adapters' lists, so both adapters must exist before
        // the first load starts. The rank list gets an adapter only when rank rules arrive or a
        // radio button is tapped.
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setToolbarPadding(this, toolbar);
        StatusBarUtils.setTopPadding(this, layout_top);
        StatusBarUtils.setTopPadding(this, header);
        tv_redownload.setText(Html.fromHtml(""));
        RatingBarUtils.initRatingBar(ratingBar);
        isFirstGame = UserInfo.getUserInfo().isIs_first_game();
        Glide.with(MyApplication.getInstance().getAppContext()).load(R.mipmap.game_rank).into(iv_game_rank);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        taskRewardAdapter = new GameTaskDetailActivity.TaskRewardAdapter(R.layout.screenshot_cpl_task_reward_item, displayItems);
        recycleView.setAdapter(taskRewardAdapter);
        recycleViewRank.setLayoutManager(new LinearLayoutManager(this));
        rankRuleAdapter = new RankRuleAdapter(R.layout.screenshot_cpl_rank_reward_rule_item_lay, rankRules);
        rankInfoAdapter = new RankDetailAdapter(R.layout.screenshot_cpl_rank_reward_rank_item, rankInfos);
        // Scrolling switches the toolbar between a transparent style with white icons and a white
        // style with dark icons. isScrollToTop records which way the iv_top button will jump next.
        scrollView.setOnScrollChangeListener(new NoScrollview.ScrollListener()
        {
            @Override
            public void onScrollToStart() {
                toolbar.setBackgroundResource(R.color.transparent);
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                titleView.setTextColor(getResources().getColor(R.color.white));
                layout_title_right.setTextColor(getResources().getColor(R.color.white));
                iv_top.setImageResource(R.mipmap.icon_bottom);
                btn_head_layout_right.setImageResource(R.mipmap.btn_xsrw_kefu);
                isScrollToTop = true;
            }
    
            @Override
            public void onScrollToEnd() {
                iv_top.setImageResource(R.mipmap.icon_top);
                isScrollToTop = false;
            }
    
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Changes of 15 pixels or less are ignored as jitter. For example, going from 100
                // to 110 changes nothing, while going from 100 to 120 turns the toolbar white.
                // Scrolling back up only flips the jump button; the toolbar turns transparent
                // again only in onScrollToStart.
                if (oldScrollY < scrollY && scrollY - oldScrollY > 15) {
                    iv_top.setImageResource(R.mipmap.icon_top);
                    isScrollToTop = false;
                    toolbar.setBackgroundResource(R.color.white);
                    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
                    titleView.setTextColor(getResources().getColor(R.color.black));
                    layout_title_right.setTextColor(getResources().getColor(R.color.black));
                    btn_head_layout_right.setImageResource(R.mipmap.icon_kefu);
                }
                else if (oldScrollY > scrollY && oldScrollY - scrollY > 15) {
                    iv_top.setImageResource(R.mipmap.icon_bottom);
                    isScrollToTop = true;
                }
            }
        });
        
        // Pull-to-refresh reloads the whole task. showTaskModel ends the spinner with
        // finishRefresh.
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is routed by the text of its custom label view. Every tab added in
                // showTaskModel has that custom view, and its label must match one of the names
                // switchTab compares.
                TextView tv = tab.getCustomView().findViewById(R.id.tv_tabName);
                switchTab(tv.getText().toString());
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        });
        presenter.initData(getId());
    }
    
    /**
     * Bound to the toolbar's navigation icon, so it simply closes this screen.
     */
    private void onBackClick(View view) {
        finish();
    }
    
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.initData(getId());
    }
    
    @Override
    public void showButtonClick() {
        // Two taps in quick succession count once. The method needs taskDetail to be loaded,
        // because every non-claim branch reads it.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // An unclaimed task is claimed first. Only after that does the button open the installed
        // game or fetch it.
        if (isRob.equals("1")) {
            presenter.robGameTask(getId());
        }
        else {
            if (ActivityUtils.isAppInstalled(taskDetail.android_package)) {
                ActivityUtils.launchApp(this, taskDetail.android_package);
                // isRefresh makes onResume reload the task when the user comes back from the game.
                // openTask reports the launch to the presenter.
                isRefresh = true;
                presenter.openTask(getId());
            }
            else {
                if (taskDetail.isApkUrl()) {
                    startDownload(taskDetail.android_url);
                }
                else if (taskDetail.isH5()) {
                    // The web page is started with request code 1009. onActivityResult then
                    // downloads the URL it returns.
                    startActivityForResult(
                            WebviewActivity.createIntent(this, taskDetail.title, taskDetail.h5_url, "normaltype"),
                            1009);
                }
            }
        }
    }
    
    @Override
    public void getReward(String userCouponId, String couponId, String reward) {
        // Uses cplId and taskType stored by rewardClick, so it must run after a row has been
        // tapped. showDoubleCard calls it with empty coupon ids when no double card is usable.
        // This activity is also passed to showDoubleCardGame.
        presenter.getReward(getId(), cplId, taskType, taskDetail.account_name, userCouponId, couponId, reward);
    }
    
    
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.recycleViewRank)
    RecyclerView recycleViewRank;
    @BindView(R.id.expandTextView)
    ExpandTextView expandTextView;
    @BindView(R.id.reward_tv)
    TextView rewards_tv;
    @BindView(R.id.linear_play_exp)
    LinearLayout linear_play_exp;
    @BindView(R.id.radio_button_rank_reward1)
    RadioButton radio_button_rank_reward1;
    @BindView(R.id.radio_button_rank_reward2)
    RadioButton radio_button_rank_reward2;
    @BindView(R.id.linear_userinfo)
    LinearLayout linear_userinfo;
    /**
     * Renders displayItems, the one list that switchTab refills whenever the tab changes.
     */
    private GameTaskDetailActivity.TaskRewardAdapter taskRewardAdapter;
    /**
     * The rank list swaps between these two adapters: rules by default, and the leaderboard when
     * the second radio button is chosen.
     */
    private RankRuleAdapter rankRuleAdapter;
    private RankDetailAdapter rankInfoAdapter;
    
    @OnClick({R.id.download_btn, R.id.iv_detail, R.id.fail_btn, R.id.btn_refresh, R.id.tv_redownload, R.id.iv_top, R.id.layout_title_right, R.id.iv_game_rank, R.id.btn_head_layout_right, R.id.radio_button_rank_reward1, R.id.radio_button_rank_reward2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_btn:
                showButtonClick();
                break;
            case R.id.iv_detail:
                DialogUtils.showGameDetail(this, taskDetail);
                break;
            case R.id.fail_btn:
                presenter.initData(getId());
                break;
            case R.id.btn_refresh:
                // Starts a 10-second countdown that reports to onTick and onFinish. Taps one and
                // two reload the task, tap three shows a dialog and resets the count, and tap four
                // reloads again.
                btn_refresh.startCountDown(10, this);
                clickCount += 1;
                if (clickCount >= 3) {
                    DialogUtils.showGameRefresh(this,
                            "", "", "");
                    clickCount = 0;
                    return;
                }
                showLoading();
                presenter.initData(getId());
                break;
            case R.id.tv_redownload:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // The old record is removed from the manager before the download restarts from
                // apkUrl, which showTaskModel set.
                if (downloadTask != null) {
                    DownloadManager.getInstance().remove(downloadTask);
                    startDownload(apkUrl);
                }
                break;
            case R.id.iv_game_rank:
                GameRankActivity.start(this);
                break;
            case R.id.btn_head_layout_right:
                DialogUtils.showContactOfficial(this);
                break;
            case R.id.layout_title_right:
                GameStepActivity.start(this);
                break;
            case R.id.iv_top:
                // isScrollToTop is true near the top, so the button jumps to the bottom; anywhere
                // else it scrolls smoothly back to the top.
                if (isScrollToTop) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
                else {
                    scrollView.smoothScrollTo(0, 0);
                }
                break;
            case R.id.radio_button_rank_reward1:
                recycleViewRank.setAdapter(rankRuleAdapter);
                break;
            case R.id.radio_button_rank_reward2:
                recycleViewRank.setAdapter(rankInfoAdapter);
                break;
        }
    }
    
    @Override
    public void showLoadingPage() {
        // This and the next two methods keep exactly one of the loading view, the error layout and
        // the content visible.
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
    
    @BindView(R.id.layout_rank_reward)
    View layout_rank_reward;
    
    @Override
    public void setRankInfoList(List<RankInfoBean> list) {
        // A null or empty result leaves the previous leaderboard rows in place.
        if (list == null || list.size() == 0) {
            return;
        }
        rankInfos.clear();
        rankInfos.addAll(list);
        rankInfoAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void setRankRewardList(List<RankRuleBean> list) {
        // The section is hidden first and shown again only for a screen opened through
        // startForRank. The rules adapter is attached as the default view. The list must not be
        // null, because ArrayList.addAll throws on null.
        layout_rank_reward.setVisibility(View.GONE);
        rankRules.clear();
        rankRules.addAll(list);
        recycleViewRank.setAdapter(rankRuleAdapter);
        rankRuleAdapter.notifyDataSetChanged();
        tv_recharge.setVisibility(View.GONE);
        if (isRank()) {
            if (layout_rank_reward.getVisibility() == View.GONE) {
                layout_rank_reward.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public boolean isActive() {
        // True only while the content page is shown, which is not the case during loading or after
        // an error.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public String getId() {
        // Both start methods put the id here, so extras exist when the screen is launched through
        // them.
        return getIntent().getExtras().getString("");
    }
    
    @Override
    public Boolean isRank() {
        // getBoolean defaults to false, so a screen opened with start() is never in rank mode.
        return getIntent().getExtras().getBoolean("isRank");
    }
    
    @Override
    public void showRobSuccess() {
        // Marks the task as claimed, so later button taps open or download the game instead of
        // claiming again. Then it updates the download state.
        isRob = "0";
        EventBusUtil.postSticky(new EventBusBaseBean(1005));
        DialogUtils.showRobTaskSuccess(this);
        refreshDownloadState();
    }
    
    private void refreshDownloadState() {
        // Only a task not yet downloaded through this screen reports the down, app-install and
        // ad-install events to the presenter. The install check runs in every case: an installed
        // game gets the open label, and a missing APK-type game starts downloading at once. H5
        // tasks change nothing here.
        if (isMeDown.equals("0")) {
            presenter.isDownTask(getId());
            presenter.appInstall(taskDetail.title, taskDetail.android_package);
            presenter.adInstall(getId());
        }
        if (ActivityUtils.isAppInstalled(taskDetail.android_package)) {
            download_btn.setText(AppConstants.OPEN_APP_TEXT);
        }
        else {
            if (taskDetail.isApkUrl()) {
                startDownload(taskDetail.android_url);
            }
        }
    }
    
    @Override
    public void showRobFaild(String msg) {
        if (msg.contains("")) {
            isRob = "0";
        }
    }
    
    /**
     * Before the first load, the button defaults to claiming (isRob "1") and the task counts as
     * not downloaded (isMeDown "0"). showTaskModel overwrites both.
     */
    private String isMeDown = "0";
    private String isRob = "1";
    
    private void switchTab(String tabName) {
        // Each list branch copies its category list into displayItems in place, so the adapter
        // keeps its reference, and sets tabType. tabType 99 makes the adapter badge the first row.
        // Only the branch showing rechargeTasks shows tv_recharge. The last branch hides the task
        // list and shows the rank section instead.
        if (tabName.equals("")) {
            recycleView.setVisibility(View.VISIBLE);
            layout_rank_reward.setVisibility(View.GONE);
            tv_recharge.setVisibility(View.GONE);
            displayItems.clear();
            displayItems.addAll(playTasks);
            taskRewardAdapter.notifyDataSetChanged();
            tabType = 99;
        }
        else if (tabName.equals("")) {
            recycleView.setVisibility(View.VISIBLE);
            layout_rank_reward.setVisibility(View.GONE);
            tv_recharge.setVisibility(View.VISIBLE);
            displayItems.clear();
            displayItems.addAll(rechargeTasks);
            taskRewardAdapter.notifyDataSetChanged();
            tabType = 0;
        }
        else if (tabName.equals("")) {
            recycleView.setVisibility(View.VISIBLE);
            layout_rank_reward.setVisibility(View.GONE);
            tv_recharge.setVisibility(View.GONE);
            displayItems.clear();
            displayItems.addAll(timesTasks);
            taskRewardAdapter.notifyDataSetChanged();
            tabType = 0;
        }
        else if (tabName.equals("")) {
            recycleView.setVisibility(View.VISIBLE);
            layout_rank_reward.setVisibility(View.GONE);
            tv_recharge.setVisibility(View.GONE);
            displayItems.clear();
            displayItems.addAll(levelTasks);
            taskRewardAdapter.notifyDataSetChanged();
            tabType = 99;
        }
        else {
            recycleView.setVisibility(View.GONE);
            layout_rank_reward.setVisibility(View.VISIBLE);
            tv_recharge.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void showTaskModel(GameTaskDetailBean taskDetail) {
        // Stops the pull spinner and clears isRefresh, so onResume won't reload again. It then
        // copies the claim and download flags and the APK URL that other handlers read.
        smartRefreshLayout.finishRefresh();
        hideLoading();
        isRefresh = false;
        this.taskDetail = taskDetail;
        isMeDown = taskDetail.is_me_down;
        isRob = taskDetail.is_rob;
        apkUrl = taskDetail.android_url;
        if (taskDetail.isH5() || ActivityUtils.isAppInstalled(taskDetail.android_package)) {
            tv_redownload.setVisibility(View.INVISIBLE);
        }
        
        // The tabs are rebuilt from scratch on each load, so a reload or refresh does not add
        // duplicates.
        tabLayout.removeAllTabs();
        
        // Each non-empty category adds a tab in a fixed order: play, recharge, times, level, rank.
        // Each block sets tabType, and later blocks overwrite it. The switchTab call below then
        // resets it to match the first tab.
        if (taskDetail.play_task != null && taskDetail.play_task.size() != 0) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setCustomView(R.layout.view_game_tabitem);
        
            View customView = tabItem.getCustomView();
            TextView tv = customView.findViewById(R.id.tv_tabName);
            tv.setText("");
            tabLayout.addTab(tabItem);
            playTasks.clear();
            playTasks.addAll(taskDetail.play_task);
            tabType = 99;
        }
    
        if (taskDetail.recharge_task != null && taskDetail.recharge_task.size() != 0) {
            TabLayout.Tab tabItem= tabLayout.newTab();
            tabItem.setCustomView(R.layout.view_game_tabitem);
        
            View customView = tabItem.getCustomView();
            TextView tv = customView.findViewById(R.id.tv_tabName);
            TextView tvRecharge = customView.findViewById(R.id.tv_recharge);
            tvRecharge.setVisibility(View.VISIBLE);
            tv.setText("");
            tabLayout.addTab(tabItem);
            rechargeTasks.clear();
            rechargeTasks.addAll(taskDetail.recharge_task);
            tabType = 0;
        }
         
        if (taskDetail.times_task != null && taskDetail.times_task.size() != 0) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setCustomView(R.layout.view_game_tabitem);
        
            View customView = tabItem.getCustomView();
            TextView tv = customView.findViewById(R.id.tv_tabName);
            tv.setText("");
            tabLayout.addTab(tabItem);
            timesTasks.clear();
            timesTasks.addAll(taskDetail.times_task);
            tabType = 0;
        }
         
        if (taskDetail.level_task != null && taskDetail.level_task.size() != 0) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setCustomView(R.layout.view_game_tabitem);
    
            View customView = tabItem.getCustomView();
            TextView tv = customView.findViewById(R.id.tv_tabName);
            tv.setText("");
            tabLayout.addTab(tabItem);
            levelTasks.clear();
            levelTasks.addAll(taskDetail.level_task);
            tabType = 99;
        }
        
        if (taskDetail.rank_task != null && taskDetail.rank_task.size() != 0) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setCustomView(R.layout.view_game_tabitem);
    
            View customView = tabItem.getCustomView();
            TextView tv = customView.findViewById(R.id.tv_tabName);
            tv.setText("");
            tabLayout.addTab(tabItem);
            tabType = 0;
        }
    
        // The first tab's label picks the list shown after loading. With no tabs, displayItems
        // keeps whatever it held before.
        if (tabLayout.getTabCount() > 0) {
            TextView tv = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tabName);
            switchTab(tv.getText().toString());
        }
        
        Glide.with(getApplicationContext())
         .load(taskDetail.app_image)
         .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)))
         .into(icon_iv);
        task_time_remain_tv.setText(Html.fromHtml("任务剩余<font color= #F64C0F>" + taskDetail.end_at + "</font>天"));
        name_tv.setText(taskDetail.title);
        // Concatenating with an empty string turns the numeric total into text for the TextView.
        rewards_tv.setText(taskDetail.all_price + "");
        if (TextUtils.isEmpty(taskDetail.desc)) {
            linear_play_exp.setVisibility(View.GONE);
        }
        else {
            expandTextView.setText(taskDetail.desc);
        }
    
        if (!TextUtils.isEmpty(taskDetail.account_data)) {
            tv_account_data.setText(Html.fromHtml(taskDetail.account_data));
        } else {
            tv_account_data.setText("");
        }
        
        // The checks are ordered. A game already installed but not downloaded through this task
        // gets the uninstall prompt. Otherwise an unclaimed task is claimed automatically on load,
        // and otherwise an installed game just gets the open label.
        if (isMeDown.equals("0") && ActivityUtils.isAppInstalled(taskDetail.android_package)) {
            DialogUtils.showUninstallPrompt(this, taskDetail.android_package);
        }
        else if (isRob.equals("1")) {
            presenter.robGameTask(getId());
        }
        else {
            if (ActivityUtils.isAppInstalled(taskDetail.android_package)) {
                download_btn.setText(AppConstants.OPEN_APP_TEXT);
            }
        }
        // The flag is copied before it is cleared, so both the description and the account
        // sections are still forced visible on this first-run pass.
        boolean firstGame = isFirstGame;
        if (isFirstGame) {
            guideController = GuideHelper.showGameGuide(this);
            isFirstGame = false;
            UserInfo.getUserInfo().setIs_first_game(isFirstGame);
            UserInfo.saveFirstGame();
            guideController.show();
        }
        linear_userinfo.setVisibility(ActivityUtils.isAppInstalled(taskDetail.android_package)?View.VISIBLE:View.GONE);
        if (firstGame) {
            linear_play_exp.setVisibility(View.VISIBLE);
            linear_userinfo.setVisibility(View.VISIBLE);
        }
        // When a rank tab exists it is always added last, so this selects it for a screen opened
        // through startForRank.
        if (isRank()) {
            tabLayout.getTabAt(tabLayout.getTabCount()-1).select();
        }
    }
    
    private com.app.hubert.guide.core.Controller guideController;
    @BindView(R.id.icon_iv)
    ImageView icon_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.task_remain_tv)
    TextView task_time_remain_tv;
    @BindView(R.id.download_btn)
    TextView download_btn;
    @BindView(R.id.iv_game_rank)
    ImageView iv_game_rank;
    @BindView(R.id.header)
    View header;
    private List<RankRuleBean> rankRules = new ArrayList<>();
    private List<RankInfoBean> rankInfos = new ArrayList<>();
    
    @Override
    public void showIsDownSuccess() {
        // Lets the next resume or claim treat the game as downloaded through this task.
        isMeDown = "1";
    }
    
    /**
     * Both are copied from the tapped row in rewardClick and read when the reward result comes
     * back.
     */
    Double wxReward;
    Double commonReward;
    
    @Override
    public void showGetRewardSuccess(String amount) {
        // Reloads so that row states update. A row with coupons shows the card dialog with the
        // returned amount plus the WeChat reward: for example, amount "2.5" and wxReward 1.0 give
        // 3.5. The amount must parse as a number.
        presenter.initData(getId());
        if (coupons != null && coupons.size() != 0) {
            DialogUtils.showPlayCard(this, commonReward,
                    Double.parseDouble(amount) + wxReward,
                    coupons, false);
        }
        else {
            DialogUtils.showGameReward(this, amount);
        }
    }
    
    @Override
    public void showTaskUnComplete() {
        // Called for a row whose task isn't complete. It opens the game if installed, or shows a
        // dialog naming the game otherwise.
        if (ActivityUtils.isAppInstalled(taskDetail.android_package)) {
            download_btn.setText(AppConstants.OPEN_APP_TEXT);
            ActivityUtils.launchApp(this, taskDetail.android_package);
        }
        else {
            DialogUtils.showGameUninstall(this, taskDetail.title, this);
        }
    }
    
    /**
     * Set when the game is launched from the main button. It tells onResume to reload, and
     * showTaskModel clears it.
     */
    private boolean isRefresh;
    
    @Override
    public void showDoubleCard(DoubleCardBean bean) {
        List cards = new ArrayList<>();
        // Keeps only cards whose can_use is "1"; entries with a null can_use are skipped.
        for (int i = 0; i < bean.data.size(); i++) {
            if (bean.data.get(i).can_use != null) {
                if (bean.data.get(i).can_use.equals("1")) {
                    cards.add(bean.data.get(i));
                }
            }
        }
        // With no usable card, the reward is claimed at once with empty coupon ids and the value
        // saved from the tapped row.
        if (cards.size() == 0) {
            getReward("", "", rewardValue);
            return;
        }
        DialogUtils.showDoubleCardGame(this, cards, rewardValue, this);
    }
    
    @BindView(R.id.layout_title_right)
    TextView layout_title_right;
    
    
    /**
     * Binds one row per task step. The row shows its reward text, an optional coupon breakdown, a
     * difficulty badge on the first row of badged tabs, and a claim button that leads to
     * rewardClick.
     */
    private class TaskRewardAdapter
            extends BaseQuickAdapter<GameTaskDetailItemBean, BaseViewHolder>
    {
        public TaskRewardAdapter(int layoutResId, @Nullable List<GameTaskDetailItemBean> data) {
            super(layoutResId, data);
        }
    
        /**
         * Lenient parse: null, blank or non-numeric text gives 0.0 instead of throwing, so a bad
         * field adds nothing to a total.
         */
        private double decimal(String value)
        {
            try {
                return Double.parseDouble(value);
            }catch (Exception e){
                return 0.0;
            }
        }
        
        @Override
        protected void convert(BaseViewHolder helper, GameTaskDetailItemBean item) {
            // The plain reward text is built from the common and WeChat rewards. A coupon row
            // replaces it below with a single total.
            String money = "";
            if (item.getCommonReward() > 0)
                money += "+" + item.reward +  "";
            if (item.getWx_reward() > 0)
                money += "+" + item.wx_reward +  "";
            
            TextView tvReward=helper.getView(R.id.tvReward);
            TextView tvWeChatReward=helper.getView(R.id.tvWeChatReward);
            TextView tvDemoCard=helper.getView(R.id.tvDemoCard);
            TextView tvDemoAdd=helper.getView(R.id.tvDemoAdd);
            TextView tvWeChatAdd=helper.getView(R.id.tvWeChatAdd);
            TextView tvType=helper.getView(R.id.tvType);
            TextView tv_getreward=helper.getView(R.id.tv_getreward);
            LinearLayout llBg=helper.getView(R.id.llBg);
            // A reused row starts plain; the parts below show only for the item that has them.
            helper.setGone(R.id.llTotalType, true).setGone(R.id.llReward, true).setGone(R.id.llWeChatReward, true)
                  .setGone(R.id.llDemoCard, true).setGone(R.id.tvWeChatAdd, true).setGone(R.id.tvDemoAdd, true)
                  .setGone(R.id.tvType, true);
            llBg.setBackgroundResource(R.color.white);
            tv_getreward.setBackgroundResource(R.color.public_orange);
            if (item.get_coupons!=null&&item.get_coupons.size()>0) {
                // Only the first coupon counts: the card value is its amount times its value. For
                // example, amount "2" and value "1.5" give 3.0. With reward "1" and wx_reward
                // "0.5", the addition runs left to right as numbers before the suffix is appended,
                // giving "4.5元（每日限量100份）".
                int count = Integer.parseInt(item.get_coupons.get(0).amount);
                double value = Double.parseDouble(item.get_coupons.get(0).coupon.value);
                double card = count * value;
                if (card > 0) {
                    double total = item.getCommonReward() > 0 ? decimal(item.reward) : 0;
                    money = total + (item.getWx_reward() > 0 ? decimal(item.wx_reward) : 0) + card + "元（每日限量100份）";
                    helper.setVisible(R.id.llTotalType, true);
                    if (!TextUtils.isEmpty(item.reward)&&decimal(item.reward)!=0) {
                        tvReward.setText(item.reward + "");
                        helper.setVisible(R.id.llReward, true);
                        tvWeChatAdd.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(item.wx_reward)&&decimal(item.wx_reward)!=0) {
                        tvWeChatReward.setText(item.wx_reward + "");
                        helper.setVisible(R.id.llWeChatReward, true);
                        tvDemoAdd.setVisibility(View.VISIBLE);
                    }
                    if (card!=0) {
                        tvDemoCard.setText(card + "");
                        helper.setVisible(R.id.llDemoCard, true);
                    }
                    llBg.setBackgroundResource(R.drawable.shape_cpl_recharge_item_one_bg);
                    tvType.setVisibility(View.VISIBLE);
                    tv_getreward.setBackgroundResource(R.drawable.shape_cpl_task_bt_bg);
                }
            }
            // Only on tabs that set tabType to 99, and only on the first row. That row gets a
            // badge for degree 1, 2 or 3; any other degree keeps the visible badge unchanged.
            if (tabType == 99 && helper.getLayoutPosition() == 0) {
                tvType.setVisibility(View.VISIBLE);
                if ("1".equals(item.degree)) {
                    tvType.setBackgroundResource(R.mipmap.bg_rw_nd1);
                    tvType.setText("");
                } else if ("2".equals(item.degree)) {
                    tvType.setBackgroundResource(R.mipmap.bg_rw_nd2);
                    tvType.setText("");
                } else if ("3".equals(item.degree)) {
                    tvType.setBackgroundResource(R.mipmap.bg_rw_nd3);
                    tvType.setText("");
                }
                llBg.setBackgroundResource(R.drawable.shape_cpl_recharge_item_one_bg);
            }
            // The serial number shown is one-based.
            helper.setText(R.id.tv_serial_number, helper.getPosition() + 1 + "")
                  .setText(R.id.tv_title, item.demand);
            TextView tv_reward = helper.getView(R.id.tv_reward);
            tv_reward.setText(money);
            
            ImageView imageView = helper.getView(R.id.iv_sign);
            // A check_task of "1" shows the sign, and any other non-null value hides it.
            if (item.check_task != null) imageView.setVisibility(item.check_task.equals("1") ? View.VISIBLE : View.GONE);
            
            // Rows without is_play stop here, so their button text, state and click listener are
            // not set in this pass.
            if (item.is_play == null) return;
            // The button is disabled only when the task is complete and is_play is "1". Incomplete
            // and unplayed-complete rows stay tappable.
            if (item.is_complete == null || item.is_complete.equals("0")) {
                tv_getreward.setText("");
                tv_getreward.setEnabled(true);
            } else {
                if (item.is_play.equals("1")) {
                    tv_getreward.setText("");
                    tv_getreward.setEnabled(false);
                } else {
                    tv_getreward.setText("");
                    tv_getreward.setEnabled(true);
                }
            }
            
            // The listener is rebound on each bind, so a recycled row acts on its current item.
            tv_getreward.setOnClickListener(v -> {
                rewardClick(item);
            });
        }
    
    
        private void rewardClick(GameTaskDetailItemBean item) {
            // Fast repeat taps are dropped. The row's rewards and coupons are stored before the
            // null checks, so showGetRewardSuccess reads this row's values.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            wxReward = item.getWx_reward();
            commonReward = item.getCommonReward();
            coupons = item.get_coupons;
            if (item.is_play == null) return;
            if (item.is_complete == null) return;
            
            // For a completed row, a zero common reward claims directly with the row's reward.
            // Otherwise double cards are fetched first and handled in showDoubleCard. A row that
            // isn't complete goes to showTaskUnComplete.
            if (item.is_complete.equals("1")) {
                rewardValue = item.reward;
                cplId = item.cpl_id;
                taskType = item.type;
                if (commonReward == 0) {
                    presenter.getReward(getId(), cplId, taskType, taskDetail.account_name, "", "", item.reward);
                } else {
                    presenter.getDoubleCard(getId(), item.cpl_id);
                }
            }
            else {
                showTaskUnComplete();
            }
        }
        
        
    }
    
    
    @BindView(R.id.scrollView)
    NoScrollview scrollView;
    /**
     * Starts true because the page opens at the top, where iv_top jumps down.
     */
    private boolean isScrollToTop=true;
    
    /**
     * Counts refresh taps since the last resume or the last dialog shown.
     */
    private int clickCount = 0;
    
    /**
     * Owned by taskRewardAdapter and refilled in place by switchTab. The four lists below hold
     * each category as last loaded.
     */
    private List<GameTaskDetailItemBean> displayItems = new ArrayList<>();
    private List<GameTaskDetailItemBean> playTasks = new ArrayList<>();
    private List<GameTaskDetailItemBean> rechargeTasks = new ArrayList<>();
    private List<GameTaskDetailItemBean> timesTasks = new ArrayList<>();
    private List<GameTaskDetailItemBean> levelTasks = new ArrayList<>();
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    
    @BindView(R.id.btn_head_layout_right)
    ImageView btn_head_layout_right;
    
    
    private GameTaskDetailBean taskDetail;
    /**
     * cplId, taskType and rewardValue are set by rewardClick for the tapped row and read by
     * getReward and showDoubleCard.
     */
    private String cplId;
    private String taskType;
    private String apkUrl;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    
    private int tabType=0;// 99: the first task row shows its difficulty badge
    
    
    @BindView(R.id.btn_refresh)
    CountDownTextView btn_refresh;
    @BindView(R.id.tv_account_data)
    TextView tv_account_data;
    private String rewardValue;
    private List<CouponsBean> coupons = new ArrayList<>();
    
    @Override
    public void onTick(int seconds) {
        // Keeps only the last two characters of the formatted duration for the countdown label.
        String time = TimeUtils.formatDuration(seconds);
        if (btn_refresh != null) {
            btn_refresh.setText(time.substring(time.length() - 2) + "");
        }
    }
    
    @Override
    public void onFinish() {
        if (btn_refresh != null) {
            // When the countdown ends, the label is reset through setText.
            btn_refresh.setText("");
        }
    }
    
    @Override
    public void startDownload(String downloadUrl) {
        // The observer is handed download_btn, so the manager drives the button during the
        // download. Of the listener callbacks, only onInfoChanged does anything: it keeps the
        // latest info for the re-download click.
        DownloadManager.getInstance()
                .download(downloadUrl,
                        new DownloadObserver()
                                .setButton(download_btn)
                                .setListener(new DownloadListener()
                                {
                                    @Override
                                    public void onInfoChanged(DownloadInfo downloadInfo) {
                                        downloadTask = downloadInfo;
                                    }
                                    
                                    @Override
                                    public void onProgress(int progress) {
                                    
                                    }
                                    
                                    @Override
                                    public void onFinished(String file) {
                                    
                                    }
                                    
                                    @Override
                                    public void onFailed(Throwable throwable) {
                                    
                                    }
                                }));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Tests resultCode against 1009, the same number used as the request code for the web
        // page. It then downloads the URL that page returned under "url".
        if (data != null && resultCode == 1009) {
            startDownload(data.getStringExtra("url"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
