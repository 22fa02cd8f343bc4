/*
 * Shows one app's daily task details: its icon, name, subtitle, total price and a list of per-day
 * items. Loading happens on resume and on retry, keyed by the appId from the launch intent. An
 * item click either jumps to another screen or starts a two-step request chain: rob, then
 * startDailyTask, then open the screenshot detail screen and reload. pendingDailyId carries the id
 * between the steps of that chain.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.DailyTaskDetailBean;
import com.welrero.mvp.presenter.DailyTaskDetailPresenter;
import com.welrero.mvp.view.DailyTaskDetailView;
import com.welrero.ui.adapter.DailyTaskAdapter;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyTaskDetailActivity extends BaseActivity implements DailyTaskDetailView {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_appName)
    TextView tv_appName;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.fail_btn)
    View fail_btn;

    private String appId;
    /**
     * Stored by showItemClick before the rob request, so showRobSuccess can start the same task.
     */
    private String pendingDailyId;
    /**
     * Day number from the intent, default 0; it is passed to the adapter and used by
     * startTaskSuccess to pick an item.
     */
    private int dayIndex;
    private DailyTaskAdapter adapter;
    private List<DailyTaskDetailBean.DailyItem> dailyItems = new ArrayList<>();

    public static void start(Context context, String appId, int dayIndex) {
        Intent intent = new Intent(context, DailyTaskDetailActivity.class);
        intent.putExtra("", appId);
        intent.putExtra("day", dayIndex);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "DailyTaskDetailActivity");
        context.startActivity(intent);
    }

    @Override
    protected DailyTaskDetailPresenter createPresenter() {
        return new DailyTaskDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // appId is read under the same extra key that start writes, so the two must stay in step.
        appId = getIntent().getStringExtra("");
        dayIndex = getIntent().getIntExtra("day", 0);
        StatusBarUtils.fitStatusBar(this, toolbar);
        StatusBarUtils.fitStatusBar(this, view_top);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity, so row clicks come back through showItemClick.
        adapter = new DailyTaskAdapter(R.layout.adapter_dailytask_detail, dailyItems, dayIndex, this);
        recyclerView.setAdapter(adapter);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        fail_btn.setOnClickListener(this::onRetryClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        ((DailyTaskDetailPresenter) presenter).initData(appId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((DailyTaskDetailPresenter) presenter).initData(appId);
    }

    @Override
    protected String getTitleText() {
        return "每日任务详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dailytask_detail;
    }

    @Override
    public void showData(DailyTaskDetailBean data) {
        tv_appName.setText(data.ad.app_name);
        tv_subtitle.setText(data.ad.sub_name);
        // total_price is turned into a string by concatenation.
        tv_price.setText(data.total_price+"");
        Glide.with(MyApplication.getInstance().getAppContext()).load(data.ad.app_image).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(iv_icon);
        dailyItems.clear();
        dailyItems.addAll(data.daily);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRobSuccess() {
        ((DailyTaskDetailPresenter) presenter).startDailyTask(pendingDailyId);
    }

    @Override
    public void startTaskSuccess() {
        // dayIndex counts from 1, so day 1 maps to element 0; a dayIndex of 0 or one past the list
        // size makes get throw.
        ScreenshotTaskDetailActivity.startWithDaily(this, appId,dailyItems.get(dayIndex-1).daily_id);
        ((DailyTaskDetailPresenter) presenter).initData(appId);
    }

    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // Active only while the content is shown, so it is false during loading and error states.
        return scrollView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showItemClick(String type,String dailyId, String daily_type) {
        // If type matches neither literal, the click jumps to another screen: daily_type "0" opens
        // the screenshot detail, anything else opens the daily task list. Otherwise the task is
        // robbed first.
        if (!type.equals("") && !type.equals("")){
            //jump
            if (daily_type.equals("0")){
                ScreenshotTaskDetailActivity.startWithDaily(this, appId,dailyId);
            }else {
                DailyTaskActivity.start(this);
            }
        }else {
            //rob
            this.pendingDailyId = dailyId;
            ((DailyTaskDetailPresenter) presenter).robScreenshotTaskbyDailyId(dailyId);
        }
    }
}
