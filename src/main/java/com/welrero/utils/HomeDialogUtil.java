/*
 * Builds and shows the home screen's pop-ups: a tabbed task recommendation dialog, three image
 * banners, and running-task and cancel-task prompts. All of them are built on one cached
 * AlertDialog from createDialog, so each show call replaces the content of whatever this instance
 * showed before. The task dialog sends requests through AlertTaskPresenter, with this object as
 * its view; the results come back through the AlertTaskView callbacks at the bottom, which redraw
 * the bound views. Tab choice, task ids and the daily "got" flag are kept in fields, so the start
 * button acts on whatever the last response loaded.
 */
package com.welrero.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welrero.R;
import com.welrero.application.AppConstants;
import com.welrero.application.MyApplication;
import com.welrero.base.ErrorInfo;
import com.welrero.mvp.model.HomeAlertBean;
import com.welrero.mvp.model.HomeAlertDailyTaskBean;
import com.welrero.mvp.model.HomeTaskBean;
import com.welrero.mvp.presenter.AlertTaskPresenter;
import com.welrero.mvp.view.AlertTaskView;
import com.welrero.ui.activity.DailyTaskActivity;
import com.welrero.ui.activity.GameRankActivity;
import com.welrero.ui.activity.GameTaskDetailActivity;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.RedPacketTaskActivity;
import com.welrero.ui.activity.RuningTaskActivity;
import com.welrero.ui.activity.ScreenshotTaskDetailActivity;
import com.welrero.ui.adapter.AlertTaskAdapter;
import com.welrero.ui.adapter.HomeTaskRuleAdapter;
import com.welrero.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the bound views a place to live between ButterKnife.bind in showHomeTaskDialog and the
 * presenter callbacks, so those callbacks must only arrive after that dialog has been shown.
 */
public class HomeDialogUtil implements AlertTaskView {
    /**
     * Created once and then reused by every show method, so at most one of these dialogs is on
     * screen per instance.
     */
    private AlertDialog homeDialog = null;
    /**
     * Holds the same object as homeDialog; it is kept as its own field so the start button and
     * callbacks can dismiss the task dialog by name.
     */
    private AlertDialog taskDialog;
    @BindView(R.id.image)
    ImageView logo;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.linear_image)
    LinearLayout linear_image;
    @BindView(R.id.linear_start)
    LinearLayout linear_start;
    @BindView(R.id.linear_game)
    LinearLayout linear_game;
    @BindView(R.id.linear_reward)
    LinearLayout linear_reward;
    @BindView(R.id.linear_fresh)
    LinearLayout linear_fresh;
    @BindView(R.id.linear_daily)
    LinearLayout linear_daily;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.radio_btn1)
    TextView radio_btn1;
    @BindView(R.id.radio_btn2)
    TextView radio_btn2;
    @BindView(R.id.radio_btn3)
    TextView radio_btn3;
    @BindView(R.id.radio_btn4)
    TextView radio_btn4;
    @BindView(R.id.radio_btn6)
    TextView radio_btn6;
    @BindView(R.id.radio_btn5)
    TextView radio_btn5;
    @BindView(R.id.tv_first_title)
    TextView tv_first_title;
    @BindView(R.id.tv_firstprice)
    TextView tv_firstprice;
    @BindView(R.id.tv_first_title1)
    TextView tv_first_title1;
    @BindView(R.id.tv_firstprice1)
    TextView tv_firstprice1;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_allprice)
    TextView tv_allprice;
    @BindView(R.id.tv_nd)
    TextView tv_nd;
    @BindView(R.id.tv_nd2)
    TextView tv_nd2;
    @BindView(R.id.tv_appName)
    TextView tv_appName;
    @BindView(R.id.rl_reward)
    RelativeLayout rl_reward;
    @BindView(R.id.rv_reward)
    RecyclerView rv_reward;
    /**
     * Replaced by a new instance each time the task or running-task dialogs are shown; dismissing
     * the dialog detaches whichever instance is current.
     */
    private AlertTaskPresenter presenter;
    /**
     * Both adapters are built over the lists below, so the lists are refilled in place (clear then
     * addAll) and never swapped out.
     */
    private AlertTaskAdapter dailyTaskAdapter;
    private HomeTaskRuleAdapter rewardAdapter;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Set from the last task detail response; when it is non-empty, the start button claims the
     * task by this id instead of opening a detail page.
     */
    private String dailyId;
    /**
     * Mirrors the daily list's is_get value: "0" makes the start button claim every listed daily
     * task, and any other value opens DailyTaskActivity directly.
     */
    private String isDailyTaskGot = "0";
    /**
     * Chooses the layout and the detail page: "2" shows the game section and opens
     * GameTaskDetailActivity, and any other value shows the reward section and opens the
     * screenshot detail.
     */
    private String taskType = "2";
    /**
     * Tab labels serve both as button text and as the tab key sent to the presenter, so they are
     * compared by equals, embedded newline included.
     */
    public static String tabDefault = "默认\n推荐";
    public static String tabHighReward = "高额\n奖励";
    public static String tabGame = "游戏\n赚钱";
    public static String tabSimple = "简单\n试玩";
    public static String tabDaily = "每日\n任务";
    public static String tabRandomSign = "随机\n签到";
    /**
     * Static, so it is shared by every instance and kept across dialog openings; the next
     * showHomeTaskDialog asks again for whichever tab was last loaded.
     */
    public static String currentTab = tabDefault;
    /**
     * Backing list of dailyTaskAdapter; its items also supply the daily_id values that are joined
     * when the start button claims daily tasks.
     */
    private List<HomeAlertDailyTaskBean.Task> dailyTasks = new ArrayList<>();
    private List<HomeTaskBean.Rule> rewardRules = new ArrayList<>();
    /**
     * Used as the context for every dialog, activity start and dismiss call in this class.
     */
    private Activity activity;

    public HomeDialogUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the activity argument once a dialog is cached, so the first caller's activity and
     * style stay with the dialog for its whole life.
     */
    public AlertDialog createDialog(Activity activity) {
        if (homeDialog == null) {
            homeDialog = new AlertDialog.Builder(activity, R.style.CustomDialog).create();
        }
        return homeDialog;
    }

    /**
     * The bind has to run before any bound view is used: it happens before the adapters are set,
     * and the presenter is created afterwards so its callbacks find the views already bound.
     */
    public void showHomeTaskDialog(){
        taskDialog = createDialog(activity);
        View v = DialogUtils.inflateAndShow(activity, taskDialog, R.layout.dialog_hometask);
        // Binds this object's annotated fields to views in the freshly inflated layout; the click
        // handler in onClick is wired here too.
        ButterKnife.bind(this, v);
        taskDialog.setContentView(v);
        // Daily tasks scroll sideways, and the reward rules below use the default vertical list.
        LinearLayoutManager dailyTaskLayout = new LinearLayoutManager(activity);
        dailyTaskLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(dailyTaskLayout);
        dailyTaskAdapter = new AlertTaskAdapter(R.layout.adapter_homealert_dailytask,dailyTasks);
        recycleView.setAdapter(dailyTaskAdapter);
        rv_reward.setLayoutManager(new LinearLayoutManager(activity));
        rewardAdapter = new HomeTaskRuleAdapter(R.layout.adapter_homealert_reward,rewardRules);
        rv_reward.setAdapter(rewardAdapter);
        presenter = new AlertTaskPresenter(this);
        // The layout toggled here is only a first guess; showTaskDetail or showDailyTaskList sets
        // it again once the response arrives.
        if (currentTab.equals(tabDaily)){
            presenter.getDailyTaskList();
            linear_image.setVisibility(View.GONE);
            linear_fresh.setVisibility(View.GONE);
            linear_daily.setVisibility(View.VISIBLE);
            tv_allprice.setVisibility(View.GONE);
        }else {
            presenter.showTaskDetail(currentTab);
            linear_fresh.setVisibility(View.VISIBLE);
            linear_daily.setVisibility(View.GONE);
            tv_allprice.setVisibility(View.VISIBLE);
        }
        // Set on the shared dialog, so this listener stays attached until another show method
        // installs its own.
        taskDialog.setOnDismissListener(this::onHomeDialogDismiss);
    }

    /**
     * Detaching on dismiss keeps late responses from reaching views that are no longer shown.
     */
    private void onHomeDialogDismiss(DialogInterface dialogInterface) {
        if (presenter != null){
            presenter.detachView();
        }
    }

    /**
     * Id of the task last loaded by showTaskDetail, passed to the detail pages and to
     * startWithDaily.
     */
    private String taskId;

    /**
     * Tabs 1 to 6 reload content, linear_fresh reloads the current tab, and linear_start acts on
     * what is loaded.
     */
    @OnClick({R.id.linear_fresh,R.id.radio_btn1, R.id.radio_btn2, R.id.radio_btn3, R.id.radio_btn4,R.id.radio_btn6,R.id.radio_btn5,R.id.linear_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_btn1:
                // Tapping the tab that is already loaded does nothing; currentTab only changes
                // once a response lands, so a second tap during a slow load still sends a request.
                if (currentTab.equals(tabDefault)){
                    return;
                }
                if (presenter != null){
                    presenter.showTaskDetail(tabDefault);
                }
                break;
            case R.id.radio_btn2:
                if (currentTab.equals(tabHighReward)){
                    return;
                }
                if (presenter != null){
                    presenter.showTaskDetail(tabHighReward);
                }
                break;
            case R.id.radio_btn3:
                if (currentTab.equals(tabGame)){
                    return;
                }
                if (presenter != null){
                    presenter.showTaskDetail(tabGame);
                }
                break;
            case R.id.radio_btn4:
                if (currentTab.equals(tabSimple)){
                    return;
                }
                if (presenter != null){
                    presenter.showTaskDetail(tabSimple);
                }
                break;
            case R.id.radio_btn6:
                if (currentTab.equals(tabRandomSign)){
                    return;
                }
                if (presenter != null){
                    presenter.showTaskDetail(tabRandomSign);
                }
                break;
            case R.id.radio_btn5:
                if (currentTab.equals(tabDaily)){
                    return;
                }
                if (presenter != null){
                    presenter.getDailyTaskList();
                }
                break;
            // Reloads the same tab, so the server can offer a different task for it.
            case R.id.linear_fresh:
                if (presenter != null){
                    presenter.showTaskDetail(currentTab);
                }
                break;
            // Which action runs depends on the current tab, the loaded task's dailyId and
            // taskType, and the daily flag.
            case R.id.linear_start:
                // Unlike the other branches, this one calls the presenter without a null check.
                if (currentTab.equals(tabSimple)) {
                    presenter.robScreenshotTaskbyDailyId(dailyId);
                }else if (currentTab.equals(tabDaily)){
                    if (isDailyTaskGot.equals("0")){
                        // Builds a comma-separated id list: daily ids 7 and 9 give "7,9," and the
                        // trailing comma is cut off to give "7,9"; with no tasks the string stays
                        // empty and "" is sent.
                        String ids = "";
                        for (HomeAlertDailyTaskBean.Task task : dailyTasks) {
                            ids += task.daily_id+",";
                        }
                        presenter.robDailyTaskList(TextUtils.isEmpty(ids)?"":ids.substring(0,ids.length()-1));
                    }else {
                        // The tasks are already claimed, so the user goes straight to the daily
                        // task page and this dialog is closed.
                        DailyTaskActivity.start(activity);
                        DialogUtils.dismissDialog(activity, taskDialog);
                    }
                }else {
                    // With no daily id there is nothing to claim, so the detail page matching
                    // taskType opens and the dialog closes.
                    if (TextUtils.isEmpty(dailyId)){
                        if (taskType.equals("2")){
                            GameTaskDetailActivity.start(activity,taskId);
                        }else {
                            ScreenshotTaskDetailActivity.start(activity, taskId);
                        }
                        DialogUtils.dismissDialog(activity, taskDialog);
                    }else {
                        if (presenter != null){
                            presenter.robScreenshotTaskbyDailyId(dailyId);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Created on first use and kept, so repeated loads reuse the same LoadingDialog.
     */
    private AlertDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // Showing a window on a destroyed activity fails, so the loading dialog is only shown
        // while the activity is alive.
        if (!ActivityUtils.isActivityDestroyed(activity)) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(activity, loadingDialog);
    }

    /**
     * Swaps a fixed image into the shared banner layout; tapping it opens the game ranking page
     * and closes the dialog.
     */
    public void showLimitedGameDialog() {
        AlertDialog dialog = createDialog(activity);
        View v = DialogUtils.inflateAndShow(activity, dialog, R.layout.dialog_limitedtask);
        ((ImageView)v.findViewById(R.id.iv_alert)).setImageResource(R.mipmap.tck_yxcb_bg);
        DialogUtils.startScaleAnimation(dialog, v);
        v.findViewById(R.id.iv_alert).setOnClickListener(v1 -> openGameRank(dialog, v1));
        dialog.setContentView(v);
    }

    private void openGameRank(AlertDialog dialog, View v) {
        GameRankActivity.start(activity);
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * Uses the same banner layout as the game banner, but keeps the layout's own image, and a tap
     * opens the red packet task page.
     */
    public void showLimitedRedPacketDialog() {
        AlertDialog dialog = createDialog(activity);
        View v = DialogUtils.inflateAndShow(activity, dialog, R.layout.dialog_limitedtask);
        DialogUtils.startScaleAnimation(dialog, v);
        v.findViewById(R.id.iv_alert).setOnClickListener(v1 -> openRedPacketTask(dialog, v1));
        dialog.setContentView(v);
    }

    private void openRedPacketTask(AlertDialog dialog, View v) {
        RedPacketTaskActivity.start(activity);
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * Uses the banner layout with the sign-in image and no scale animation; a tap opens
     * MainActivity on page 1.
     */
    public void showSignInDialog() {
        AlertDialog dialog = createDialog(activity);
        View v = DialogUtils.inflateAndShow(activity, dialog, R.layout.dialog_limitedtask);
        ImageView imageView = v.findViewById(R.id.iv_alert);
        imageView.setImageResource(R.mipmap.img_qiandao);
        imageView.setOnClickListener(v1 -> openMainSignIn(dialog, v1));
        dialog.setContentView(v);
    }

    private void openMainSignIn(AlertDialog dialog, View v) {
        MainActivity.startWithPage(activity, 1);
        DialogUtils.dismissDialog(activity, dialog);
    }

    /**
     * Another reference to the shared cached dialog, used by the running-task and cancel-task
     * prompts and by showCancelSuccess.
     */
    private AlertDialog runningTaskDialog = null;

    /**
     * Shows the app name and icon of a task in progress, with four actions: continue to its
     * detail, close, open the running task list, or give up the task.
     */
    public void showRunningTaskDialog(HomeAlertBean.AdBean adBean) {
        runningTaskDialog = createDialog(activity);
        View v = DialogUtils.inflateAndShow(activity, runningTaskDialog, R.layout.dialog_home_runingtask);
        ((TextView) v.findViewById(R.id.tv_content)).setText(adBean.app_name);
        TextView tv_ok = v.findViewById(R.id.tv_ok);
        ImageView image = v.findViewById(R.id.iv_icon);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        // A fresh presenter is created here because the task dialog's dismiss may already have
        // detached the last one.
        presenter = new AlertTaskPresenter(this);
        //加载图片
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(adBean.app_image)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into(image);
        tv_ok.setOnClickListener(v1 -> openScreenshotTaskDetail(adBean, v1));
        v.findViewById(R.id.iv_close).setOnClickListener(v1 -> dismissRunningTaskDialog(v1));
        v.findViewById(R.id.tv_togame).setOnClickListener(v1 -> openRunningTask(v1));
        // Html.fromHtml renders the u tag, so the give-up text appears underlined like a link.
        tv_cancel.setText(Html.fromHtml("<u>放弃任务</u>"));
        tv_cancel.setOnClickListener(v1 -> cancelFromRunningTaskDialog(adBean, v1));
        // Replaces any dismiss listener left on the shared dialog and detaches the presenter
        // created above.
        runningTaskDialog.setOnDismissListener(this::onRunningTaskDialogDismiss);
        runningTaskDialog.setContentView(v);
    }

    /**
     * A task carrying a daily_id opens the detail page in daily mode with both ids; otherwise it
     * opens by ad_id alone.
     */
    private void openScreenshotTaskDetail(HomeAlertBean.AdBean adBean, View v) {
        if (!TextUtils.isEmpty(adBean.daily_id)){
            ScreenshotTaskDetailActivity.startWithDaily(activity,adBean.ad_id,adBean.daily_id);
        }else {
            ScreenshotTaskDetailActivity.start(activity, adBean.ad_id);
        }
        DialogUtils.dismissDialog(activity, runningTaskDialog);
    }

    private void dismissRunningTaskDialog(View v) {
        DialogUtils.dismissDialog(activity, runningTaskDialog);
    }

    private void openRunningTask(View v) {
        RuningTaskActivity.start(activity, 0);
        DialogUtils.dismissDialog(activity, runningTaskDialog);
    }

    /**
     * ClickThrottle drops repeated taps so one give-up does not send several cancel requests.
     */
    private void cancelFromRunningTaskDialog(HomeAlertBean.AdBean adBean, View v) {
        if (ClickThrottle.isFastClick()) return;
        // Daily tasks are cancelled by daily_id; others by ad_id with a fixed "3" and a reason
        // string. The dialog closes later, in showCancelSuccess.
        if (!TextUtils.isEmpty(adBean.daily_id)){
            presenter.cancelScreenshotTaskbyDailyId(adBean.daily_id);
        }else {
            presenter.cancelScreenshotTask(adBean.ad_id, "3","首页放弃");
        }
    }

    /**
     * Detaches the presenter built by showRunningTaskDialog when the prompt closes, whichever
     * button closed it.
     */
    private void onRunningTaskDialogDismiss(DialogInterface dialogInterface) {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Confirmation version of the running-task prompt: the OK button sends the cancel, and close
     * only dismisses.
     */
    public void showCancelRunningTaskDialog(HomeAlertBean.AdBean adBean) {
        runningTaskDialog = createDialog(activity);
        View v = DialogUtils.inflateAndShow(activity, runningTaskDialog, R.layout.dialog_home_cancel_runingtask);
        ((TextView) v.findViewById(R.id.tv_content)).setText(adBean.app_name);
        TextView tv_ok = v.findViewById(R.id.tv_ok);
        ImageView image = v.findViewById(R.id.iv_icon);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        // Gets its own presenter, because cancel requests need an attached view for
        // showCancelSuccess to run.
        presenter = new AlertTaskPresenter(this);
        //加载图片
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(adBean.app_image)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into(image);
        tv_ok.setOnClickListener(v1 -> cancelScreenshotTaskFromDialog(adBean, v1));
        v.findViewById(R.id.iv_close).setOnClickListener(v1 -> dismissCancelTaskDialog(v1));
        runningTaskDialog.setOnDismissListener(this::onCancelDialogDismiss);
        runningTaskDialog.setContentView(v);
    }

    /**
     * Same id rule and tap throttle as the give-up link on the running-task prompt.
     */
    private void cancelScreenshotTaskFromDialog(HomeAlertBean.AdBean adBean, View v) {
        if (ClickThrottle.isFastClick()) return;
        if (!TextUtils.isEmpty(adBean.daily_id)){
            presenter.cancelScreenshotTaskbyDailyId(adBean.daily_id);
        }else {
            presenter.cancelScreenshotTask(adBean.ad_id, "3","首页放弃");
        }
    }

    private void dismissCancelTaskDialog(View v) {
        DialogUtils.dismissDialog(activity, runningTaskDialog);
    }

    private void onCancelDialogDismiss(DialogInterface dialogInterface) {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Draws a non-daily tab's response and records its ids, type and tab name for the start button
     * and for the next dialog opening.
     */
    @Override
    public void showTaskDetail(HomeTaskBean bean, String tabName) {
        // All six tab buttons are cleared first, so only the one picked below stays selected.
        radio_btn1.setSelected(false);
        radio_btn2.setSelected(false);
        radio_btn3.setSelected(false);
        radio_btn4.setSelected(false);
        radio_btn5.setSelected(false);
        radio_btn6.setSelected(false);
        tv_type.setText(tabName);
        // Any name that matches none of the known tabs, the default tab included, selects the
        // first button.
        if (tabName.equals(tabHighReward)){
            radio_btn2.setSelected(true);
        }else if (tabName.equals(tabGame)){
            radio_btn3.setSelected(true);
        }else if (tabName.equals(tabSimple)){
            radio_btn4.setSelected(true);
        }else if (tabName.equals(tabDaily)){
            radio_btn5.setSelected(true);
        }else if (tabName.equals(tabRandomSign)){
            radio_btn6.setSelected(true);
        }else {
            radio_btn1.setSelected(true);
        }
        // The tab is stored only on success, so a failed request leaves the previous tab as
        // current.
        currentTab = tabName;
        taskId = bean.id;
        dailyId = bean.daily_id;
        // An empty price leaves the total label blank; for multi-rule tasks it may be overwritten
        // below.
        tv_allprice.setText(TextUtils.isEmpty(bean.price)?"":("任务总奖励"+bean.price+"元"));
        // With an empty type, taskType keeps its previous value ("2" initially) and the
        // game/reward section of that type shows again, as the daily tab hides both.
        if (!TextUtils.isEmpty(bean.type)) {
            taskType = bean.type;
            if (bean.type.equals("2")) {
                linear_game.setVisibility(View.VISIBLE);
                rl_reward.setVisibility(View.GONE);
                tv_first_title.setText(bean.sub_name);
                tv_firstprice.setText("+" + bean.first_price + "元");
                tv_first_title1.setText(bean.sub_name_2);
                tv_firstprice1.setText("+" + bean.first_price_2 + "元");
                // Degree "1", "2" and "3" choose a badge image and label, and any other non-zero
                // value shows the badge with its previous look; tv_nd2 becomes INVISIBLE, keeping
                // its space, rather than GONE.
                if (!TextUtils.isEmpty(bean.degree)&&!bean.degree.equals("0")){
                    tv_nd.setVisibility(View.VISIBLE);
                    tv_nd2.setVisibility(View.INVISIBLE);
                    if (bean.degree.equals("1")){
                        tv_nd.setBackgroundResource(R.mipmap.bg_rw_nd1);
                        tv_nd.setText("简单");
                    }else if (bean.degree.equals("2")){
                        tv_nd.setBackgroundResource(R.mipmap.bg_rw_nd2);
                        tv_nd.setText("一般");
                    }else if (bean.degree.equals("3")){
                        tv_nd.setBackgroundResource(R.mipmap.bg_rw_nd3);
                        tv_nd.setText("复杂");
                    }
                }else {
                    tv_nd.setVisibility(View.GONE);
                    tv_nd2.setVisibility(View.GONE);
                }
            } else {
                linear_game.setVisibility(View.GONE);
                rl_reward.setVisibility(View.VISIBLE);
                if (bean.rule != null && bean.rule.size() != 0) {
                    //多天任务
                    rv_reward.setVisibility(View.VISIBLE);
                    linear_reward.setVisibility(View.GONE);
                    // rewardRules is the adapter's own list, so it is refilled in place and
                    // notifyDataSetChanged redraws the rule rows.
                    rewardRules.clear();
                    rewardRules.addAll(bean.rule);
                    rewardAdapter.notifyDataSetChanged();
                    if (rewardRules.size()>1){
                        // Only multi-rule tasks recompute the total: price plus
                        // AppConstants.extraRuleReward for each rule after the first. With price "1.5",
                        // an extra 0.3 and 3 rules it shows 1.5 + 0.3*2 = 2.10. An empty or
                        // non-numeric price keeps the label set above.
                        try {
                            double firstPrice = Double.parseDouble(bean.price);
                            tv_allprice.setText("任务总奖励"+new DecimalFormat("#0.00").format(firstPrice+ AppConstants.extraRuleReward*(rewardRules.size()-1))+"元");
                        } catch (Exception e) {
                        }
                    }
                } else {
                    //一天任务
                    linear_reward.setVisibility(View.VISIBLE);
                    rv_reward.setVisibility(View.GONE);
                    tv_title.setText("今天");
                    // Single-day tasks show one "today" row with the first-stage price.
                    tv_reward.setText("+" + bean.first_price + "元");
                }
            }
        } else {
            linear_game.setVisibility(taskType.equals("2") ? View.VISIBLE : View.GONE);
            rl_reward.setVisibility(taskType.equals("2") ? View.GONE : View.VISIBLE);
        }
        //加载图片
        Glide.with(activity)
                .load(bean.app_image)
                .apply(RequestOptions.circleCropTransform())
                .into(logo);
        // Empty app name shows as blank text.
        tv_appName.setText(TextUtils.isEmpty(bean.app_name)?"":bean.app_name);
        // Shows the first-stage price with the currency unit when one is given, else the raw price
        // string as sent.
        tv_price.setText(TextUtils.isEmpty(bean.first_price)?bean.price:(bean.first_price+"元"));
        // Forces the non-daily layout back, since the previous tab may have been the daily tab,
        // which hides these sections.
        linear_image.setVisibility(View.VISIBLE);
        linear_fresh.setVisibility(View.VISIBLE);
        linear_daily.setVisibility(View.GONE);
        tv_allprice.setVisibility(View.VISIBLE);
    }

    /**
     * A failed request changes nothing on screen; the dialog keeps its last content.
     */
    @Override
    public void showError(ErrorInfo errorMessage) {

    }

    /**
     * Runs after a claim by dailyId succeeds and starts that task with the same dailyId;
     * startTaskSuccess then opens its detail page.
     */
    @Override
    public void getDailyTaskSuccess() {
        presenter.startDailyTask(dailyId);
    }

    @Override
    public void showDailyTaskList(HomeAlertDailyTaskBean bean) {
        // A null response leaves the dialog untouched, tab selection included.
        if (bean==null)return;
        radio_btn1.setSelected(false);
        radio_btn2.setSelected(false);
        radio_btn3.setSelected(false);
        radio_btn4.setSelected(false);
        radio_btn6.setSelected(false);
        radio_btn5.setSelected(true);
        currentTab = tabDaily;
        // Keeps the server's claimed flag so the start button knows whether to claim or just open
        // the daily page.
        isDailyTaskGot = bean.is_get;
        dailyTasks.clear();
        dailyTasks.addAll(bean.daily_ad);
        dailyTaskAdapter.notifyDataSetChanged();
        // Adds each daily task's price and then the bean's own price as floats. A parse failure
        // stops the sum where it is: prices "1.5" and "x" show "1.5元" and skip the bean price. A
        // whole sum such as 3 prints as "3.0元".
        float totalPrice = 0;
        try {
            for (int i = 0; i < bean.daily_ad.size(); i++) {
                totalPrice+=Float.parseFloat(bean.daily_ad.get(i).ad_daily.price);
            }
            totalPrice+=Float.parseFloat(bean.price);
        }catch (Exception e){
        }
        // Float concatenation prints the value unrounded, so the decimals shown follow the float's
        // string form.
        tv_price.setText(totalPrice+"元");
        linear_image.setVisibility(View.GONE);
        linear_game.setVisibility(View.GONE);
        rl_reward.setVisibility(View.GONE);
        linear_fresh.setVisibility(View.GONE);
        linear_daily.setVisibility(View.VISIBLE);
        tv_allprice.setVisibility(View.GONE);
        //加载图片
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(R.mipmap.icon)
                .apply(RequestOptions.circleCropTransform())
                .into(logo);
        tv_appName.setText("每日任务");
        tv_type.setText(currentTab);
    }

    /**
     * Marks the daily tasks as claimed so a later start tap skips claiming, then opens the daily
     * page and closes the dialog.
     */
    @Override
    public void getDailyTaskListSuccess() {
        isDailyTaskGot = "1";
        DailyTaskActivity.start(activity);
        DialogUtils.dismissDialog(activity, taskDialog);
    }

    /**
     * Closes the running-task or cancel prompt once the cancel request succeeds.
     */
    @Override
    public void showCancelSuccess() {
        DialogUtils.dismissDialog(activity, runningTaskDialog);
    }

    /**
     * Opens the claimed task in daily mode with the taskId and dailyId from the last
     * showTaskDetail, then closes the task dialog.
     */
    @Override
    public void startTaskSuccess() {
        ScreenshotTaskDetailActivity.startWithDaily(activity,taskId,dailyId);
        DialogUtils.dismissDialog(activity, taskDialog);
    }
}
