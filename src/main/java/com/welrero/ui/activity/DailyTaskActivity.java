/*
 * Shows a list of daily app tasks with a progress bar, a countdown and a reward button, and lets
 * the user open a reward video or work through the listed apps in list order. The presenter
 * reloads the data on resume, pull-to-refresh, retry, after each successful step and on two
 * event-bus codes, and showData repaints the list, counters and texts. Clicking an item opens the
 * app if it is installed; otherwise it downloads the APK or opens a web page. Opening an app
 * stores dailyId and playSeconds in fields that startTaskSuccess reads later. overCount and
 * totalCount come from the server data and decide what the reward button does.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.DailyTaskBean;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.presenter.DailyTaskPresenter;
import com.welrero.mvp.view.DailyTaskView;
import com.welrero.mvp.view.WatchVideoView;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.update.download.DownloadManager;
import com.welrero.update.download.DownloadObserver;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.HomeDialogUtil;
import com.welrero.utils.RewardVideoManager;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.TimeUtils;
import com.welrero.utils.ToastUtils;
import com.welrero.utils.WatchVideoCallback;

import java.util.ArrayList;
import java.util.List;

public class DailyTaskActivity extends BaseActivity implements DailyTaskView, WatchVideoView, WatchVideoCallback {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;//标题栏
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.progress_task)
    ProgressBar progress_task;
    @BindView(R.id.tv_remaintime)
    CountDownTextView tv_remaintime;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_open_times)
    TextView tv_open_times;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.fail_btn)
    View fail_btn;

    private DailyTaskAdapter adapter;
    /**
     * This is the same list instance the adapter receives, so showData refills it in place and
     * calls notifyDataSetChanged instead of building a new adapter.
     */
    private List<DailyTaskBean.Task> taskList = new ArrayList<>();
    private long startTime = 0l;
    /**
     * Set by onItemClick when an installed app is opened, and read by startTaskSuccess to report
     * that task.
     */
    private String dailyId;
    /**
     * Required play time in seconds (play_time minutes times 60), set together with dailyId in
     * onItemClick.
     */
    private long playSeconds ;



    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context, such as the application
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DailyTaskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "");
        context.startActivity(intent);
    }

    @Override
    protected DailyTaskPresenter createPresenter() {
        return new DailyTaskPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.initStatusBarView(this, smartRefreshLayout);
        StatusBarUtils.fitStatusBar(this, appBarLayout);
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        titleView.setTextColor(getResources().getColor(R.color.c333333));
        // The avatar comes from the cached UserInfo and is cropped to a circle.
        Glide.with(this).load(UserInfo.getUserInfo().getHeadimg()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(iv_head);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DailyTaskAdapter(R.layout.adapter_dailytask, taskList);
        recycleView.setAdapter(adapter);
        // Refresh only asks the presenter to reload; showData calls finishRefresh to stop the
        // spinner.
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        tv_open.setOnClickListener(this::onOpenClick);
        tv_button.setOnClickListener(this::onButtonClick);
        fail_btn.setOnClickListener(this::onRetryClick);
    }

    private void onBackClick(View view){
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout){
        ((DailyTaskPresenter) presenter).initData();
    }

    // 打开视频
    private void onOpenClick(View view) {
        // This activity is passed both as the host and as the WatchVideoCallback, so
        // watchVideoSuccess reloads the data after the video.
        RewardVideoManager.getInstance().showRewardVideo(this,this,"");
    }

    // 领取奖励
    private void onButtonClick(View view) {
        // The reward can only be claimed once every task is done, using the counters parsed in
        // showData; until then a failure dialog is shown.
        if (overCount<totalCount){
            DialogUtils.showTaskFailed(this,"","",false);
        }else {
            // All task ids are joined into one string and the last character is cut off; if the
            // join is empty, the empty literal is sent to getReward.
            String dailyIds = "";
            for (DailyTaskBean.Task task:taskList) {
                dailyIds = dailyIds + task.daily_id + "";
            }
            dailyIds= TextUtils.isEmpty(dailyIds)?"":dailyIds.substring(0,dailyIds.length()-1);
            ((DailyTaskPresenter) presenter).getReward(dailyIds);
        }
    }

    private void onRetryClick(View view){
        ((DailyTaskPresenter) presenter).initData();
    }

    /**
     * Saved by showData so getRewardSuccess can show the amount in the reward dialog.
     */
    private String allPrice;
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

    /**
     * Reports the screen as active only while the content view is shown, so it is false during the
     * loading and error states.
     */
    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showData(DailyTaskBean data) {
        smartRefreshLayout.finishRefresh();
        taskList.clear();
        taskList.addAll(data.daily);
        adapter.notifyDataSetChanged();
        try {
            // A parse failure skips the rest of this block, but the text fields below are still
            // set; overCount may already be updated if total fails.
            overCount = Integer.parseInt(data.over_count);
            totalCount = Integer.parseInt(data.total);
            // Multiplying before dividing keeps the integer percentage; for example, 3 of 4 done
            // gives 300 / 4 = 75. A total of 0 gives 0 and avoids division by zero.
            progress_task.setProgress(totalCount == 0 ? 0 : overCount * 100 / totalCount);
            // expired_time is read as a number of seconds or milliseconds and passed to the
            // countdown view, which calls back into onTick and onFinish on this activity.
            tv_remaintime.startCountDown(Long.parseLong(data.expired_time),this);
        }catch (Exception e){

        }
        allPrice = data.all_price;
        tv_open_times.setText("" + data.video + "");
        if (data.video.equals("")){
            tv_open.setText("");
        }
        tv_price.setText("" + data.video_price + "");
        tv_button.setText("" + data.all_price + "");
    }
    //任务是否已经完成
    private int totalCount =0;
    /**
     * Counters from showData; onButtonClick compares them to decide between the failure dialog and
     * the reward request.
     */
    private int overCount =0;

    @Override
    public void showTaskSuccess() {
        ((DailyTaskPresenter) presenter).initData();
    }

    @Override
    public void startTaskSuccess() {
        // startTime is set just before the check, so elapsed time is about zero; the install
        // report is sent only when playSeconds is 0 or less, and otherwise a toast shows the
        // minutes left.
        startTime = System.currentTimeMillis();
        if (TimeUtils.elapsedSeconds(startTime) >= this.playSeconds) {
            ((DailyTaskPresenter) presenter).appInstallbyDailyId(dailyId);
        } else {
            // Remaining minutes are rounded up by adding one; for example, playSeconds 300 gives
            // 300 / 60 + 1 = 6.
            ToastUtils.showShortToast("" + ((this.playSeconds- TimeUtils.elapsedSeconds(startTime)) / 60 + 1) + "");
        }
    }



    @Override
    public void getRewardSuccess() {
        // The home dialog tab is reset to its default before the reward dialog is shown.
        HomeDialogUtil.currentTab = HomeDialogUtil.tabDefault;
        DialogUtils.showScreenshotReward(this,"",allPrice);

    }

    @Override
    public void showDownloadSuccess() {
        ((DailyTaskPresenter) presenter).initData();
    }

    @Override
    public void watchVideoSuccess() {
        ((DailyTaskPresenter) presenter).initData();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void downloadSuccess(int second) {

    }

    @Override
    public void onTick(int second) {
        // Each tick turns the remaining seconds into display text; the null check covers ticks
        // that arrive after the views are unbound.
        String time = TimeUtils.formatDuration(second);
        if (tv_remaintime !=null){
            tv_remaintime.setText(time);
        }


    }

    @Override
    protected void onResume() {

        // Reloading on every resume refreshes task states when the user returns from an app opened
        // by onItemClick.
        super.onResume();
        ((DailyTaskPresenter) presenter).initData();
    }

    private void downloadApp(String apkUrl,TextView button) {
        // The download is keyed by apkUrl; onDestroy cancels it by the same URL.
        DownloadManager.getInstance().download(apkUrl, new DownloadObserver().setButton(button));
    }


    /**
     * Static button labels used by the adapter for the not-installed and installed-but-not-started
     * states.
     */
    public static String notInstalledText= "";
    public static String notStartedText= "";


    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dailytask;
    }

    @Override
    protected boolean needsEventBus() {
        // Returning true makes the base class deliver events to onEventMessage.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskList != null) {
            // Every pending download for a listed task is cancelled by its URL, so none keeps
            // running after the screen is destroyed.
            for (DailyTaskBean.Task task : taskList) {
                if (task.android_url != null) {
                    DownloadManager.getInstance().cancel(task.android_url);
                }
            }
        }
    }

    @Override
    protected void onEventMessage(EventBusBaseBean event) {
        switch (event.getCode()){
            // Both codes trigger the same reload.
            case 1006:
            case 1007://刷新数据
                ((DailyTaskPresenter) presenter).initData();
                break;
        }
    }

    /**
     * Kept as a field, so if no pending item is found in a click's scan, the index from the
     * previous click, or 0, is used.
     */
    private int firstPendingIndex = 0;
    public class DailyTaskAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DailyTaskBean.Task, com.chad.library.adapter.base.viewholder.BaseViewHolder> {

        public DailyTaskAdapter(int layoutResId, List<DailyTaskBean.Task> source) {
            super(layoutResId, source);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder baseViewHolder, DailyTaskBean.Task item) {
            ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
            // The application context is used for Glide, so image loads are not tied to the
            // activity lifecycle; icons get 5-pixel rounded corners.
            Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(ivIcon);
            baseViewHolder.setText(R.id.tv_appName, item.app_name)
                    .setText(R.id.tv_price, "" + item.price + "")
                    .setText(R.id.tv_open_times, "" + item.play_time + "");
            CountDownTextView downloadBtn = baseViewHolder.getView(R.id.download_btn);
            if (item.status.equals("")){
                downloadBtn.setText("");
                downloadBtn.setEnabled(false);
            }else if (item.status.equals("")){
                downloadBtn.setText("");
                downloadBtn.setEnabled(false);
            }else {
                // For enabled rows the label depends on the device: not installed, installed but
                // not started, or started.
                downloadBtn.setEnabled(true);
                if (ActivityUtils.isAppInstalled(item.android_package)){
                    if (TextUtils.isEmpty(item.user_start_at)) {
                        downloadBtn.setText(notStartedText);
                    } else {
                        downloadBtn.setText("");
                    }
                }else {
                    downloadBtn.setText(notInstalledText);
                }
            }
            // The listener is set again on every bind, so a recycled holder always acts on its
            // current item.
            downloadBtn.setOnClickListener(v -> {
                onItemClick(baseViewHolder,item,downloadBtn,v);
            });

        }

        private void onItemClick(com.chad.library.adapter.base.viewholder.BaseViewHolder baseViewHolder, DailyTaskBean.Task item,CountDownTextView downloadBtn,View view) {
            //判断任务条件是否充足
            for (int i = 0; i < getData().size(); i++) {
                if (!getData().get(i).status.equals("")){
                    firstPendingIndex = i;
                    break;
                }
            }
            // Clicking a row below the first unfinished task shows a dialog naming the app that
            // must be done first.
            if (firstPendingIndex < baseViewHolder.getPosition()){
                DialogUtils.showTaskFailed(DailyTaskActivity.this,"","" + getData().get(firstPendingIndex).app_name + "",false);
            }else {
                if (ActivityUtils.isAppInstalled(item.android_package)) {
                    dailyId = item.daily_id;
                    // play_time must parse as a long; a non-numeric value throws here. For
                    // example, "5" gives 300 seconds.
                    playSeconds = Long.parseLong(item.play_time)*60;
                    ActivityUtils.openApp(getContext(), item.android_package);
                    // With no start time the server is told the task starts now; with a start
                    // time, elapsed seconds since then decide between reporting the install and
                    // showing the minutes left.
                    if (TextUtils.isEmpty(item.user_start_at)) {
                        downloadBtn.setText("");
                        ((DailyTaskPresenter) presenter).startDailyTask(item.daily_id);
                    } else {
                        if (TimeUtils.elapsedSecondsSince(item.user_start_at)>= playSeconds){
                            ((DailyTaskPresenter) presenter).appInstallbyDailyId(item.daily_id);
                            downloadBtn.setText("");
                        }else {
                            // Rounded up the same way as in startTaskSuccess; for example, 300
                            // required and 130 elapsed gives 170 / 60 + 1 = 3.
                            downloadBtn.setText("" + ((playSeconds - TimeUtils.elapsedSecondsSince(item.user_start_at)) / 60 + 1) + "");
                            ToastUtils.showShortToast("" + ((playSeconds - TimeUtils.elapsedSecondsSince(item.user_start_at)) / 60 + 1) + "");
                        }
                    }
                }else {
                    // Not-installed apps are downloaded when the URL is an APK, or opened through
                    // an intent for the web URL; if neither applies, nothing happens.
                    if (item.isApkUrl()){
                        downloadApp(item.android_url,downloadBtn);
                    }else if (item.isH5Url()){
                        Intent intent = new Intent();
                        intent.setAction("");
                        intent.setData(Uri.parse(item.h5_url));
                        startActivity(intent);
                    }
                }

            }

        }
    }
}
