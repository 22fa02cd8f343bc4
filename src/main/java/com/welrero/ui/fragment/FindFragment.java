/*
 * Shows a feed of tasks: totals at the top, reward tabs that filter the feed, and a list that
 * scrolls by itself while it has more than two tasks. The presenter loads data for a tab id, with
 * "0" meaning all tasks, and hands it back through showData. That call rebuilds the tabs when
 * filter entries come back and refills the list when tasks come back. Tapping a task stops the
 * scrolling. It then opens a screen chosen by the task's event code, or, for events 6, 7 and 24,
 * first waits for the presenter's check to reach checkResult. Event 24 runs a further chain of
 * presenter callbacks that share the saved detailNo and adId fields.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.FindBean;
import com.welrero.mvp.model.HomeAlertBean;
import com.welrero.mvp.model.TabEntity;
import com.welrero.mvp.presenter.FindPresenter;
import com.welrero.mvp.view.FindView;
import com.welrero.ui.activity.GameRankActivity;
import com.welrero.ui.activity.GameTaskDetailActivity;
import com.welrero.ui.activity.InviteActivity;
import com.welrero.ui.activity.LottoActivity;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.NanFengGameActivity;
import com.welrero.ui.activity.RedPacketTaskActivity;
import com.welrero.ui.activity.ScreenshotTaskDetailActivity;
import com.welrero.utils.HomeDialogUtil;
import com.welrero.utils.ToastUtils;
import com.welrero.widget.AutoPollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements FindView {
    @BindView(R.id.loadingView)
    View              loadingView;
    @BindView(R.id.net_err_lay)
    View              net_err_lay;
    @BindView(R.id.fail_btn)
    Button            fail_btn;
    @BindView(R.id.tvAward)
    TextView          tvAward; //总计奖励
    @BindView(R.id.tvCount)
    TextView          tvCount;//已参与人次
    @BindView(R.id.tabLayout)
    CommonTabLayout   tabLayout;
    /**
     * Auto-scrolling list; startPoll and stopPoll are called on tab change, tap, reaching the
     * bottom, visibility changes and new data.
     */
    @BindView(R.id.rvFind)
    AutoPollRecyclerView rvFind;
    @BindView(R.id.llContent)
    LinearLayout         llContent;
    private FindAdapter adapter;
    private HomeDialogUtil dialogUtil; // 弹框类
    /**
     * Icon arrays hold 5 entries; showData takes one per tab title, the "全部" tab included, and
     * no icon (0) for the titles past them.
     */
    private int[]                       unselectedIcons  = new int[5];
    private int[]                       selectedIcons    = new int[5];
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<FindBean.ListBean> tasks = new ArrayList<>();
    /**
     * Parallel to the tab positions: index 0 holds "0" for the all tab, then one id per filter
     * entry, so a tab position indexes straight into this list.
     */
    private List<String> tabIds = new ArrayList<>(); // 顶部tab标题id
    /**
     * Set while the list has more than two tasks; it decides whether becoming visible, or a
     * task's check returning, restarts the scroll.
     */
    private boolean autoScrollEnabled = false;// 标记是否启用自动滚动
    /**
     * Stays null until a task is tapped; checkResult opens it after the async check returns, even
     * if the list was replaced meanwhile.
     */
    private FindBean.ListBean clickedTask;// 点击的 item
    /**
     * Written only by an event 24 jump and read later by getDailyTaskListSuccess and
     * startTaskSuccess, so they hold the values of the most recent event 24 tap.
     */
    private String detailNo = "";
    private String adId = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected void initView() {
        dialogUtil = new HomeDialogUtil(activity);
        // The adapter is built on tasks, the same list the click handler and showData work on by
        // position.
        adapter = new FindAdapter(R.layout.layout_find_item, tasks);
        rvFind.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvFind.setAdapter(adapter);
        ((FindPresenter) presenter).initData("0", false);
        // Retry always reloads the all tab, whichever tab was selected before the error.
        fail_btn.setOnClickListener(v -> ((FindPresenter) presenter).initData("0", true));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scrolling halts before the reload; showData starts it again only if the new list
                // has more than two tasks.
                rvFind.stopPoll();
                ((FindPresenter) presenter).initData(tabIds.get(position), true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        rvFind.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动状态为空闲且已经滚动到底部时停止自动滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rvFind.canScrollVertically(1)) {
                    rvFind.stopPoll();
                }
            }
        });
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // An empty list makes the tap do nothing.
            if (!tasks.isEmpty()) {
                rvFind.stopPoll();
                // Saved so checkResult knows which task to open once the asynchronous check for
                // events 6, 7 and 24 returns.
                clickedTask = tasks.get(position);
                String event = tasks.get(position).getEvent();
                if (event.equals("6") || event.equals("7") || event.equals("24")) { // 需要异步判断
                    ((FindPresenter) presenter).checkId(tasks.get(position).getAd_id(), event);
                } else {
                    // All other event codes open their screen at once, with no check.
                    jumpToTask(tasks.get(position));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && autoScrollEnabled) {
            if (rvFind != null) {
                rvFind.startPoll();
            }
        } else {
            if (rvFind != null) {
                rvFind.stopPoll();
            }
        }
    }

    /**
     * Opens the screen for the task's event code. For example, "19" opens the invite screen, and
     * "28", "18", "27" and "31" all open the main screen on page 1. Events 35 and 32, and any code
     * not listed, open nothing.
     */
    private void jumpToTask(FindBean.ListBean bean) {
        String ad_id = bean.getAd_id();
        switch (bean.getEvent()) {
            case "6": // 截屏任务
                ScreenshotTaskDetailActivity.start(activity, ad_id);
                break;
            case "7": // 试玩
                GameTaskDetailActivity.start(activity, ad_id);
                break;
            case "10": // 邀请
            case "19":
                InviteActivity.start(activity);
                break;
            case "28": // 签到奖励
            case "18":
            case "27":
            case "31":
                MainActivity.startWithPage(activity, 1);
                break;
            case "30": // 新手红包
                RedPacketTaskActivity.start(activity);
                break;
            case "34": // 小游戏
                NanFengGameActivity.start(activity);
                break;
            case "35":
                break;
            case "29": // 游戏冲榜
                GameRankActivity.start(activity);
                break;
            case "36": // 抽奖
                LottoActivity.start(activity);
                break;
            case "24":
                // Event "24" starts a chain: robScreenshotTaskByDailyId, then getDailyTaskListSuccess starts
                // the task, then startTaskSuccess opens the detail screen with these saved values.
                detailNo = bean.getDetail_no();
                adId = bean.getAd_id();
                ((FindPresenter) presenter).robScreenshotTaskByDailyId(bean.getDetail_no());
                break;
            case "32":
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    protected FindPresenter newPresenter() {
        return new FindPresenter(this);
    }

    /**
     * showLoadingPage, showContentPage and showErrorPage each show exactly one of loading, error or content.
     */
    @Override
    public void showLoadingPage() {
        // Only one of loading, error or content is visible at a time.
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }
    @Override
    public void showErrorPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);

    }

    @Override
    public boolean isActive() {
        // True only while content is showing, so the loading or error page counts as inactive.
        return llContent.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showData(FindBean bean) {
        // A null result changes nothing: totals, tabs and list keep their old values.
        if (bean == null) {
            return;
        }
        tvCount.setText(bean.getTimes());
        tvAward.setText(bean.getRewards());
        // Tabs are rebuilt only when filter entries come back; a null or empty list keeps the
        // current tabs. With two entries whose min prices are 5 and 10, the titles become "全部",
        // "奖励>5元" and "奖励>10元", and tabIds become "0", then the two entry ids.
        if (bean.getFound_list() != null && bean.getFound_list().size() > 0) {
            List<FindBean.FoundListBean> beans = bean.getFound_list();
            String[] titles = new String[beans.size() + 1];
            titles[0] = "全部";
            if (tabEntities.size() > 0) {
                tabEntities.clear();
            }
            // Cleared together with tabEntities so that tab positions and ids stay in step.
            tabIds.clear();
            tabIds.add("0"); // 全部
            for (int i = 0; i < beans.size(); i++) {
                titles[i+1] = "奖励>"+beans.get(i).getMin_price()+"元";
                tabIds.add(beans.get(i).getId());
            }
            for (int i = 0; i < titles.length; i++) {
                tabEntities.add(new TabEntity(titles[i], i < selectedIcons.length ? selectedIcons[i] : 0,
                        i < unselectedIcons.length ? unselectedIcons[i] : 0));
            }
            tabLayout.setTabData(tabEntities);
            tabLayout.setVisibility(View.VISIBLE);
        }
        // A null or empty task list keeps the previous tasks on screen and leaves
        // autoScrollEnabled as it was.
        if (bean.getList() != null && bean.getList().size() > 0) {
            List<FindBean.ListBean> listBeans = bean.getList();
            if (tasks.size() > 0) {
                tasks.clear();
            }
            adapter.addData(listBeans);
            // For example, 3 tasks turn auto-scroll on and start it at once; 2 tasks turn it off.
            autoScrollEnabled = tasks.size() > 2;
            if (autoScrollEnabled) {
                rvFind.startPoll();
            }
        }
    }

    /**
     * Scrolling was stopped on tap, so it is restarted here whatever the result, where the list
     * scrolls at all.
     */
    @Override
    public void checkResult(HomeAlertBean bean) {
        if (autoScrollEnabled) {
            rvFind.startPoll();
        }
        // A returned ad with a type shows a dialog instead of opening the task. Type "3" or "4"
        // shows the running-task dialog and "6" shows the cancel dialog. Any other type maps to -1
        // and shows nothing, with no jump and no toast.
        if (bean.ad != null && bean.type != null) {
            int tag = -1;
            switch (bean.type) {
                case "3":
                    tag = 0;
                    break;
                case "4":
                    tag = 1;
                    break;
                case "6":
                    tag = 2;
                    break;
            }
            switch (tag) {
                case 0:
                case 1:
                    dialogUtil.showRunningTaskDialog(bean.ad);
                    break;
                case 2:
                    dialogUtil.showCancelRunningTaskDialog(bean.ad);
                    break;
            }
        } else {
            // With no blocking ad, the saved tapped task decides the jump. Null means no tap is
            // recorded.
            if (bean.isJump && clickedTask != null) {
                jumpToTask(clickedTask);
            } else {
                // Reached when the check does not allow the jump, or when no task has been tapped
                // yet.
                ToastUtils.showShortToast("不符合该任务条件");
            }
        }
    }

    /**
     * Second step of the event 24 chain: it starts the daily task with the saved detailNo.
     */
    @Override
    public void getDailyTaskListSuccess() {
        ((FindPresenter) presenter).startDailyTask(detailNo);
    }

    @Override
    public void startTaskSuccess() {
        // Last step of the chain: it opens the screenshot detail with both saved values.
        ScreenshotTaskDetailActivity.startWithDaily(activity, adId, detailNo);
    }

    /**
     * Binds one task row: avatar, nickname, time and amount, then a task name and icon chosen by
     * event code.
     */
    public class FindAdapter extends BaseQuickAdapter<FindBean.ListBean, BaseViewHolder> {
        private List<FindBean.ListBean> beans = new ArrayList<>();
        public FindAdapter(int layoutResId, List<FindBean.ListBean> data) {
            super(layoutResId, data);
            beans = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, FindBean.ListBean item) {
            ImageView ivUserHeadPhoto = helper.getView(R.id.ivUserHeadPhoto);
            ImageView ivTaskIcon = helper.getView(R.id.ivTaskIcon);
            Glide.with(getContext()).load(item.getHead_img()).into(ivUserHeadPhoto);
            helper.setText(R.id.tvUserName, item.getNick_name());
            helper.setText(R.id.tvStatus, item.getCreated_at());
            helper.setText(R.id.tvTaskAward, item.getAmount());
            // Events 6, 7, 24 and any unlisted code show the app's own title and image. The reward
            // events listed below show a fixed label and share the invite icon.
            switch (item.getEvent()) {
                case "6": // 截屏
                case "7": // 试玩
                case "24":
                default:
                    helper.setText(R.id.tvTaskName, item.getApp_title());
                    Glide.with(getContext()).load(item.getApp_image()).into(ivTaskIcon);
                    break;
                case "10": // 邀请
                case "19":
                    helper.setText(R.id.tvTaskName, "领取邀请奖励");
                    Glide.with(getContext()).load(R.mipmap.ic_find_item_invite).into(ivTaskIcon);
                    break;
                case "28": // 签到奖励
                case "18":
                case "27":
                case "31":
                    helper.setText(R.id.tvTaskName, "领取签到奖励");
                    Glide.with(getContext()).load(R.mipmap.ic_find_item_invite).into(ivTaskIcon);
                    break;
                case "30": // 新手红包
                    helper.setText(R.id.tvTaskName, "领取新手红包奖励");
                    Glide.with(getContext()).load(R.mipmap.ic_find_item_invite).into(ivTaskIcon);
                    break;
                case "34": // 小游戏
                    helper.setText(R.id.tvTaskName, "领取小游戏奖励");
                    Glide.with(getContext()).load(R.mipmap.ic_find_item_invite).into(ivTaskIcon);
                    break;
                case "29": // 游戏冲榜
                    helper.setText(R.id.tvTaskName, "领取游戏冲榜奖励");
                    Glide.with(getContext()).load(R.mipmap.ic_find_item_invite).into(ivTaskIcon);
                    break;
                case "36": // 抽奖
                    helper.setText(R.id.tvTaskName, "领取抽奖奖励");
                    Glide.with(getContext()).load(R.mipmap.ic_find_item_invite).into(ivTaskIcon);
                    break;
            }
        }
    }

}
