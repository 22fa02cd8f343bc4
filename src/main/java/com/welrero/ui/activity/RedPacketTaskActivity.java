/*
 * Shows the red packet reward steps as a list and runs the grab, claim and cancel flows for their
 * tasks through the presenter. The presenter reports back through the view methods. showData
 * refills the list and the shared finished count. showAlertTask either shows the task already in
 * progress (type "1") or fills a dialog of ad tasks to pick from (type "0"). showRobTaskSuccess
 * opens a detail screen chosen by category. Tapping grab stores the row's step in taskStep before
 * asking for tasks, so the robTask call made later from the ad dialog sends that step. The list
 * reloads on every resume, on pull-to-refresh, on retry and after a reward is claimed.
 */
package com.welrero.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.AdTaskBean;
import com.welrero.mvp.model.RedPacketTaskBean;
import com.welrero.mvp.presenter.RedPacketTaskPresenter;
import com.welrero.mvp.view.RedPacketTaskView;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPacketTaskActivity extends BaseActivity implements RedPacketTaskView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;

    @BindView(R.id.fail_btn)
    View fail_btn;
    @BindView(R.id.header)
    View header;

    /**
     * taskAdapter is shown in the page's RecyclerView, while adListAdapter is attached only to the
     * list inside the ad task dialog.
     */
    TaskListAdapter taskAdapter;
    AdTaskAdapter adListAdapter;

    /**
     * adTaskDialog is built once and reused; runningTaskDialog is replaced by a new dialog on each
     * showRunningTaskDialog call.
     */
    AlertDialog adTaskDialog;
    AlertDialog runningTaskDialog;

    // step of the red packet whose task is currently being grabbed
    String taskStep;

    /**
     * Set from the server in showData and read by every row's bind as the numerator of its
     * progress text.
     */
    int finishedCount = 0;

    /**
     * These lists back the two adapters directly, so they are changed in place with clear/addAll
     * and then notified; assigning a new list would leave the adapter showing the old one.
     */
    List<RedPacketTaskBean.ListBean> taskList = new ArrayList<>();
    List<AdTaskBean.AdBean> adList = new ArrayList<>();

    /**
     * The presenter field is cast to RedPacketTaskPresenter throughout this class, so newPresenter
     * must return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RedPacketTaskActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected RedPacketTaskPresenter newPresenter() {
        return new RedPacketTaskPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_task;
    }

    @Override
    protected void initData() {
        StatusBarUtils.initStatusBar(this, toolbar);
        StatusBarUtils.fitStatusBarHeader(RedPacketTaskActivity.this, header);

        toolbar.setNavigationOnClickListener(this::onBackClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskListAdapter(R.layout.adapter_redpackettask, taskList);
        recyclerView.setAdapter(taskAdapter);

        // Built here, but it has no RecyclerView until createAdTaskDialog runs, so changes to
        // adList before then only wait in the list.
        adListAdapter = new AdTaskAdapter(R.layout.adapter_redpacket_alerttask, adList);

        fail_btn.setOnClickListener(this::onFailRetryClick);
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Retry, pull-to-refresh and onResume all reload through the same presenter call.
     */
    private void onFailRetryClick(View view) {
        ((RedPacketTaskPresenter) presenter).initData();
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        ((RedPacketTaskPresenter) presenter).initData();
    }

    @Override
    protected void onResume() {
        // Reloading on each resume refreshes the row statuses after returning from a task detail
        // or the running task screen.
        super.onResume();
        ((RedPacketTaskPresenter) presenter).initData();
    }


    @Override
    public void showLoadingPage() {
        // Exactly one of the loading view, the error layout and the content is visible in each of
        // the three page states.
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

    @Override
    public boolean isActive() {
        // Only the content state counts as active; the loading and error pages both return false.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showData(RedPacketTaskBean redPacketTaskBean) {
        // Ends the pull-to-refresh animation before the null check, so it also stops when no data
        // arrives.
        smartRefreshLayout.finishRefresh();
        if (redPacketTaskBean == null)
            return;

        taskList.clear();
        taskList.addAll(redPacketTaskBean.list);
        taskAdapter.notifyDataSetChanged();

        // finished_count must be a decimal integer string, because Integer.parseInt throws on
        // anything else, including null.
        finishedCount = Integer.parseInt(redPacketTaskBean.finished_count);
    }

    @Override
    public void showRewardSuccess(String msg) {
        ((RedPacketTaskPresenter) presenter).initData();

        DialogUtils.showGameReward(this, msg);
    }

    @Override
    public void showCancelTaskSuccess() {
        // The cancel click does not close the dialog itself; it closes here once the presenter
        // reports success.
        DialogUtils.dismissDialog(this, runningTaskDialog);
    }

    @Override
    public void showAlertTask(AdTaskBean adTaskBean) {

        // Type "1" means a task is already running, and type "0" brings a list of ad tasks to
        // choose from; any other type does nothing.
        if (adTaskBean.type.equals("1")) {
            showRunningTaskDialog(adTaskBean);
        } else if (adTaskBean.type.equals("0")) {
            // An empty or null list only shows a "no tasks for now" toast and leaves any open
            // dialog unchanged.
            if (adTaskBean.list == null || adTaskBean.list.size() == 0) {
                ToastUtils.showShortToast("暂无任务");
                return;
            }
            adList.clear();
            adList.addAll(adTaskBean.list);
            adListAdapter.notifyDataSetChanged();

            // createAdTaskDialog already shows the dialog, so on the first call the isShowing
            // check skips a second show; later calls reopen the same dialog over the refreshed
            // adList.
            if (adTaskDialog == null) {
                adTaskDialog = createAdTaskDialog();
            }

            if (adTaskDialog != null && !adTaskDialog.isShowing()) {
                adTaskDialog.show();
            }
        }
    }


    @Override
    public void showRobTaskSuccess(String taskId, String category) {
        // Category "3" opens the screenshot task detail; every other category opens the game task
        // detail.
        if (category.equals("3")) {
            ScreenshotTaskDetailActivity.start(this, taskId);
        } else {
            GameTaskDetailActivity.start(this, taskId);
        }
    }

    /**
     * Builds a new dialog on each call and stores it in runningTaskDialog, which the close, go
     * and cancel actions, as well as a successful cancel, dismiss.
     */
    public void showRunningTaskDialog(AdTaskBean adTaskBean) {
        runningTaskDialog = DialogUtils.createDialog(this);
        // Returns the inflated layout, whose views are then filled and wired before it is set as
        // the dialog content.
        View view = DialogUtils.inflateAndShow(this, runningTaskDialog, R.layout.dialog_home_runingtask);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(adTaskBean.app_name);

        TextView tv_ok = view.findViewById(R.id.tv_ok);


        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        Glide.with(MyApplication.getInstance().getAppContext()).load(adTaskBean.app_image)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)))
                .into(ivIcon);

        // The OK button opens a detail screen only for category_id "2" or "3"; any other category
        // just closes the dialog.
        tv_ok.setOnClickListener(v -> onDialogTaskClick(adTaskBean, v));
        view.findViewById(R.id.iv_close).setOnClickListener(this::onDialogCloseClick);
        // Goes to the running task screen on its first tab (index 0).
        view.findViewById(R.id.tv_togame).setOnClickListener(this::onToGameClick);
        // Html.fromHtml gives the cancel label an underline.
        tvCancel.setText(Html.fromHtml("<u>放弃任务</u>"));
        // Throttled, and it leaves the dialog open until showCancelTaskSuccess reports the cancel.
        tvCancel.setOnClickListener(v -> onCancelTaskClick(adTaskBean, v));

        runningTaskDialog.setContentView(view);
    }

    private void onDialogTaskClick(AdTaskBean adTaskBean, View v) {
        if (adTaskBean.category_id.equals("2")) {
            GameTaskDetailActivity.start(this, adTaskBean.id);
        } else if (adTaskBean.category_id.equals("3")) {
            ScreenshotTaskDetailActivity.start(this, adTaskBean.id);
        }

        DialogUtils.dismissDialog(this, runningTaskDialog);
    }

    private void onToGameClick(View v) {
        RuningTaskActivity.start(this, 0);

        DialogUtils.dismissDialog(this, runningTaskDialog);
    }

    private void onCancelTaskClick(AdTaskBean adTaskBean, View v) {
        // Ignores rapid repeat taps so the cancel request is not sent twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        ((RedPacketTaskPresenter) presenter).cancelTask(adTaskBean.id);
    }

    private void onDialogCloseClick(View v) {
        DialogUtils.dismissDialog(this, runningTaskDialog);
    }

    /**
     * Shares adListAdapter with a horizontal list, so the dialog always shows the current adList.
     */
    public AlertDialog createAdTaskDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        View view = View.inflate(this, R.layout.dialog_redpacket_alerttask, null);

        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adListAdapter);

        // Asks for a new batch of tasks; the result comes back through showAlertTask, which
        // refills adList while the same dialog stays open.
        view.findViewById(R.id.refresh_lay).setOnClickListener(this::onRefreshTaskClick);

        // show() runs before setContentView, so the custom view replaces the content the
        // AlertDialog installs when first shown.
        alertDialog.show();
        alertDialog.setContentView(view);

        return alertDialog;
    }

    private void onRefreshTaskClick(View view) {
        ((RedPacketTaskPresenter) presenter).getTask();
    }

    /**
     * Binds one row per reward step: a title and image by position, a progress line, and a button
     * whose label, enabled state and action follow the item's status.
     */
    private class TaskListAdapter extends BaseQuickAdapter<RedPacketTaskBean.ListBean, BaseViewHolder> {

        public TaskListAdapter(int layoutResId, List<RedPacketTaskBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RedPacketTaskBean.ListBean item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_desc = helper.getView(R.id.tv_desc);
            ImageView ivRedpacket = helper.getView(R.id.iv_hongbao);
            TextView tvFinishNum = helper.getView(R.id.tv_finish_num);
            Button btn_start = helper.getView(R.id.btn_start);

            // With finishedCount 1 and need_count 3, this reads "完成一个任务(1/3)", with the 1 in
            // orange.
            tvFinishNum.setText(Html.fromHtml("完成一个任务(<font color=\"#f4551e\">" + finishedCount + "</font>/" + item.need_count + ")"));

            // Only positions 0 to 2 get a title, description and image; rows at later positions
            // keep whatever the recycled view last showed.
            switch (helper.getPosition()) {
                case 0:
                    tv_title.setText("01 新手红包");
                    tv_desc.setText(item.price + "元额外红包");
                    ivRedpacket.setImageResource(R.mipmap.icon_xshb_1);
                    break;
                case 1:
                    tv_title.setText("02 进阶红包");
                    tv_desc.setText(item.price + "元额外现金");
                    ivRedpacket.setImageResource(R.mipmap.icon_xshb_2);
                    break;
                case 2:
                    tv_title.setText("03 终极红包");
                    tv_desc.setText(item.price + "元额外现金");
                    ivRedpacket.setImageResource(R.mipmap.icon_xshb_2);
                    break;
            }

            // Statuses "0", "3" and "4" allow grabbing, "1" allows claiming the reward, and "5" is
            // ended and disabled. Any status not covered keeps the recycled button text.
            if (item.status.equals("0") || item.status.equals("3") || item.status.equals("4")) {
                btn_start.setText("抢任务");
                btn_start.setEnabled(true);
            } else if (item.status.equals("1")) {
                btn_start.setText("领取奖励");
                btn_start.setEnabled(true);
            } else if (item.status.equals("5")) {
                btn_start.setText("已完结");
                btn_start.setEnabled(false);
            }

            // Status "2" marks the reward as already claimed and disables the button.
            if (item.status.equals("2")) {
                btn_start.setEnabled(false);
                btn_start.setText("已领奖");
            }

            // The listener is set again on every bind so that it captures this row's item, not the
            // item the recycled view held before.
            helper.getView(R.id.btn_start).setOnClickListener(v -> onStartClick(item, v));
        }

        private void onStartClick(RedPacketTaskBean.ListBean item, View v) {
            if (ClickThrottle.isFastClick()) {
                return;
            }

            // Mirrors the status groups in convert. The step is stored before getTask, because
            // robTask in AdTaskAdapter reads taskStep once the user picks a task.
            if (item.status.equals("0") || item.status.equals("3") || item.status.equals("4")) {
                taskStep = item.step;
                ((RedPacketTaskPresenter) presenter).getTask();
            } else if (item.status.equals("1")) {
                ((RedPacketTaskPresenter) presenter).getReward(item.step, item.price);
            }
        }
    }

    /**
     * Lists candidate ad tasks in the dialog; choosing one closes the dialog and grabs that task
     * for the stored step.
     */
    private class AdTaskAdapter extends BaseQuickAdapter<AdTaskBean.AdBean, BaseViewHolder> {

        public AdTaskAdapter(int layoutResId, List<AdTaskBean.AdBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdTaskBean.AdBean item) {
            helper.setText(R.id.tv_appName, item.app_name);

            ImageView ivIcon = helper.getView(R.id.iv_icon);
            // Crops the app icon to a circle.
            Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivIcon);

            helper.getView(R.id.tv_open).setOnClickListener(v -> onRobClick(item, v));
        }

        private void onRobClick(AdTaskBean.AdBean item, View v) {
            // Closes the dialog first, then sends the chosen task with the step saved by the last
            // grab tap. A later refresh_lay tap keeps that step.
            DialogUtils.dismissDialog(RedPacketTaskActivity.this, adTaskDialog);
            ((RedPacketTaskPresenter) presenter).robTask(item.id, taskStep, item.category_id);
        }
    }
}
