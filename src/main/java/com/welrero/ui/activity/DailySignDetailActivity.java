/*
 * Shows the daily sign-in detail. start() passes the day, prices, tomorrow's reward and is_new in
 * the intent, and initData reads them and sets up two horizontal task lists. onResume,
 * pull-to-refresh, the retry and refresh buttons and a finished video all ask the presenter to
 * reload. The presenter answers with showData, which picks one of two layouts, refills both lists,
 * counts the three sign-in conditions met and keeps the coupons. getRewardSuccess later uses those
 * coupons to choose between a card-flip dialog and a plain success dialog, and a tap in the first
 * list stores ids that startTaskSuccess uses to open the task detail.
 */
package com.welrero.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.CouponsBean;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.MyDailySignDetailBean;
import com.welrero.mvp.presenter.MyDailySignDetailPresenter;
import com.welrero.mvp.view.MyDailySignDetailView;
import com.welrero.mvp.view.WatchVideoView;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.RewardVideoManager;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

//每日签到
public class DailySignDetailActivity extends BaseActivity implements
        MyDailySignDetailView, WatchVideoView {


    /**
     * recycleView1 shows first_ad_list through firstAdapter, and recycleView2 shows second_ad_list
     * through secondAdapter.
     */
    @BindView(R.id.recycleView1)
    RecyclerView recycleView1;
    @BindView(R.id.recycleView2)
    RecyclerView recycleView2;
    /**
     * Created on the first rule tap and reshown on later taps.
     */
    AlertDialog dialog;
    /**
     * Replaced by showData with the bean's list, which may be null; getRewardSuccess checks for
     * both null and empty.
     */
    private List<CouponsBean> coupons = new ArrayList<>();
    /**
     * These four values are read from the intent in initData and feed the reward request, the
     * reward texts, the dialogs and the sticky event.
     */
    private int day;
    private String todayPrice;
    private String tomorrowPrice;
    private String tomorrowReward;
    /**
     * Set by a tap in the first list and read by startTaskSuccess; they stay null until such a
     * tap.
     */
    private String dailyId;
    private String taskId;
    private FirstAdAdapter firstAdapter;
    private SecondAdAdapter secondAdapter;
    /**
     * Backing lists handed to the adapters. showData clears and refills these same instances so
     * the adapters see the changes.
     */
    private List<MyDailySignDetailBean.FirstAdListBean> firstAdList = new ArrayList<>();
    private List<MyDailySignDetailBean.SecondAdListBean> secondAdList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.fail_btn)
    View fail_btn;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_finish_choujiang_num)
    TextView tv_finish_choujiang_num;
    @BindView(R.id.tv_finish_num1)
    TextView tv_finish_num1;
    @BindView(R.id.tv_finish_num2)
    TextView tv_finish_num2;
    @BindView(R.id.tv_today_reward)
    TextView tv_today_reward;
    /**
     * A value of "1" hides is_new_lay and sends the reward tap to getVideoReward. Any other value
     * shows the layout and calls getReward.
     */
    String isNew;
    @BindView(R.id.tv_finish1)
    TextView tv_finish1;
    @BindView(R.id.tv_finish2)
    TextView tv_finish2;
    @BindView(R.id.tv_finish3)
    TextView tv_finish3;
    //已满足的签到条件个数
    private int finishedCount = 0;
    @BindView(R.id.linear_type1)
    LinearLayout linear_type1;
    @BindView(R.id.linear_type2)
    LinearLayout linear_type2;


    /**
     * Delegates to buildPresenter, which subclasses can override.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onResume() {
        // Reloads every time the screen comes back to the front, so the counts update after
        // returning from a task or a video.
        super.onResume();
        ((MyDailySignDetailPresenter) presenter).initData();
    }

    /**
     * is_new must not be null, because initData calls equals on it. today_price must parse as a
     * double when coupons are present. The analytics event is logged on each call.
     */
    public static void start(Context context, int day, String todayPrice, String tomorrowPrice
            , String tomorrowReward, String is_new) {
        Intent starter = new Intent(context, DailySignDetailActivity.class);
        starter.putExtra("day", day);
        starter.putExtra("today_price", todayPrice);
        starter.putExtra("tomorrow_price", tomorrowPrice);
        starter.putExtra("tomorrow_reward", tomorrowReward);
        starter.putExtra("is_new", is_new);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "DailySignDetailActivity");
        context.startActivity(starter);
    }


    protected MyDailySignDetailPresenter buildPresenter() {
        return new MyDailySignDetailPresenter(this);
    }


    @Override
    protected void initData() {
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.initToolbar(this, toolbar);
        StatusBarUtils.fitStatusBar(this, smartRefreshLayout);
        {
            toolbar.setBackgroundResource(R.color.white);
            titleView.setTextColor(getResources().getColor(R.color.c333333));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        }
        toolbar.setNavigationOnClickListener((View v) -> onBackClick(v));
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
        // day falls back to 1 when the extra is absent; the string extras are null when absent.
        day = getIntent().getIntExtra("day", 1);
        todayPrice = getIntent().getStringExtra("today_price");
        tomorrowPrice = getIntent().getStringExtra("tomorrow_price");
        tomorrowReward = getIntent().getStringExtra("tomorrow_reward");
        isNew = getIntent().getStringExtra("is_new");
        is_new_lay.setVisibility(isNew.equals("1") ? View.GONE : View.VISIBLE);


        // Each RecyclerView gets its own LayoutManager, since one manager can be attached to only
        // one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleView1.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        recycleView2.setLayoutManager(layoutManager2);

        // Both adapters use the same item layout but bind it differently.
        firstAdapter = new FirstAdAdapter(R.layout.adapter_dailysign_detail_task, firstAdList);
        recycleView1.setAdapter(firstAdapter);

        secondAdapter = new SecondAdAdapter(R.layout.adapter_dailysign_detail_task, secondAdList);
        recycleView2.setAdapter(secondAdapter);

        tv_today_reward.setText("今日签到立得" + todayPrice + "元");
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Reloads the data; showData then calls finishRefresh to stop the pull-to-refresh indicator.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        ((MyDailySignDetailPresenter) presenter).initData();
    }

    @Override
    protected String getTitleText() {
        return "今日签到";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dailysign_detail;
    }

    @Override
    public void showData(MyDailySignDetailBean bean) {
        // finishRefresh runs before the null check, so the refresh indicator stops even when no
        // bean arrives.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        if (bean == null) {
            return;
        }

        // Type "1" shows the first block, with the first-list count out of a fixed 5. Any other
        // type shows the second block, with a count built from interactive_finish_count and
        // need_video; each falls back to "0" when empty. For example, need_video "" and
        // interactive_finish_count "2" give "完成次数2/0".
        if (bean.type.equals("1")) {
            linear_type1.setVisibility(View.VISIBLE);
            linear_type2.setVisibility(View.GONE);

            tv_finish_num1.setText("完成次数" + bean.first_ad_finish_count + "/5");
            // The first list is refreshed only in this branch; for other types it keeps its
            // earlier contents.
            firstAdList.clear();
            firstAdList.addAll(bean.first_ad_list);
            firstAdapter.notifyDataSetChanged();
        } else {
            linear_type1.setVisibility(View.GONE);
            linear_type2.setVisibility(View.VISIBLE);

            String need_video = bean.need_video;
            String currentVideo = bean.interactive_finish_count;
            if (TextUtils.isEmpty(bean.need_video)) {
                need_video = "0";
            }
            if (TextUtils.isEmpty(bean.interactive_finish_count)) {
                currentVideo = "0";
            }
            tv_finish_choujiang_num.setText("完成次数" + currentVideo + "/" + need_video);
        }

        // These three fields must hold integer strings; a null, empty or non-numeric value throws
        // NumberFormatException.
        int today_finish_cpl_check_task = Integer.parseInt(bean.today_finish_cpl_check_task);
        //完成任意一个签到类型任务
        int today_finish_check_task = Integer.parseInt(bean.today_finish_check_task);
        int second_ad_finish_count = Integer.parseInt(bean.second_ad_finish_count);

        tv_finish1.setText(Html.fromHtml("1.完成任意游戏档位中带有<font color= #ff6734>签到标识</font>的任务(" + today_finish_cpl_check_task + "/1)"));
        tv_finish2.setText("2.完成1个签到任务(" + today_finish_check_task + "/1)");
        tv_finish3.setText("3.完成任意3个任务(" + second_ad_finish_count + "/3)");

        // Counts how many of the three conditions are met, starting from 0 on each call. For
        // example, counts of 1, 0 and 2 meet only the first condition, since the third needs at
        // least 3. finishedCount is then 1 and the label reads "完成次数1/1".
        finishedCount = 0;
        if (today_finish_cpl_check_task >= 1) {
            finishedCount++;
        }
        if (today_finish_check_task >= 1) {
            finishedCount++;
        }
        if (second_ad_finish_count >= 3) {
            finishedCount++;
        }
        tv_finish_num2.setText("完成次数" + finishedCount + "/1");

        // The second list is refreshed for both types.
        secondAdList.clear();
        secondAdList.addAll(bean.second_ad_list);
        secondAdapter.notifyDataSetChanged();

        coupons = bean.coupons;

    }

    @Override
    public void getRewardSuccess() {
        // With coupons present, the card dialog gets todayPrice as a double. Otherwise the text
        // dialog is built: for example, day 3, todayPrice "0.5" and tomorrowPrice "0.6" give
        // "累计签到3天,金额+0.5元", then a newline and "明日还可获得奖励0.6元".
        if (coupons != null && coupons.size() > 0) {
            //有翻牌
            DialogUtils.showPlayCard(this, Double.parseDouble(todayPrice),
                    0.0, coupons, true);
        } else {
            //无翻牌
            DialogUtils.showSignSuccess(this, "累计签到" + day + "天,金额+" + todayPrice
                            + "元" + "\n明日还可获得奖励" + tomorrowPrice + "元"
                    , false);
        }

        // Posted as sticky with code 1003 and tomorrowReward, so a subscriber that registers later
        // still receives the last one.
        EventBusUtil.postSticky(new EventBusBaseBean(1003, tomorrowReward));

    }

    @Override
    public void startTaskSuccess() {
        // Uses the ids stored by the first-list tap that started this task.
        ScreenshotTaskDetailActivity.startWithDaily(this, taskId, dailyId);
    }

    @Override
    public void watchVideoSuccess() {
        ((MyDailySignDetailPresenter) presenter).initData();
    }

    /**
     * The binding class's debouncing listeners route all seven ids here, and the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.fail_btn, R.id.tv_getreward, R.id.tv_finish1, R.id.tv_finish2, R.id.tv_finish3, R.id.iv_video, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish1:
            case R.id.tv_finish2:
            case R.id.tv_finish3:
                if (dialog == null) {
                    dialog = DialogUtils.showSignDetailRule(this);
                } else {
                    dialog.show();
                }
                break;
            // The error-page retry and the refresh button both just reload.
            case R.id.fail_btn:
                ((MyDailySignDetailPresenter) presenter).initData();
                break;
            case R.id.tv_refresh:
                ((MyDailySignDetailPresenter) presenter).initData();
                break;
            case R.id.iv_video:
                RewardVideoManager.getInstance().showRewardVideo(this, this, RewardVideoManager.signType);
                break;
            case R.id.tv_getreward:
                // Adds a throttle on top of the debouncing listener, so a fast repeat tap returns
                // before any request is made. getReward receives day as a string; for example, day
                // 3 sends "3".
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                //是否需要看视频
                if (isNew.equals("1")) {
                    ((MyDailySignDetailPresenter) presenter).getVideoReward();
                } else {
                    ((MyDailySignDetailPresenter) presenter).getReward(day + "");
                }
                break;
        }
    }

    @Override
    public void showLoadingPage() {
        // Loading state: shows only the loader. showContentPage shows only the content and showErrorPage only
        // the error layout.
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
     * True only while the content page is visible, so the loading and error states report
     * inactive.
     */
    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }


    @Override
    public void downloadSuccess(int position) {

    }

    /**
     * Bound together with the other fields even though it is declared here; initData reads it.
     */
    @BindView(R.id.is_new_lay)
    LinearLayout is_new_lay;

    /**
     * An inner class, so it can reach presenter, dailyId and taskId.
     */
    private class FirstAdAdapter extends BaseQuickAdapter<MyDailySignDetailBean.FirstAdListBean, BaseViewHolder> {


        public FirstAdAdapter(int layoutResId, List<MyDailySignDetailBean.FirstAdListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDailySignDetailBean.FirstAdListBean item) {
            helper.setText(R.id.tv_appName, item.app_name);
            ImageView imageView = helper.getView(R.id.iv_icon);
            // Loads through the application context, so the request is not tied to this activity,
            // and crops the icon to a circle.
            com.bumptech.glide.Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(imageView);
            TextView tv_open = helper.getView(R.id.tv_open);

            // Only the exact status "已获得奖励" disables the button and marks the task done. Any other
            // status re-enables it, which matters because recycled rows keep their previous state.
            if (item.status.equals("已获得奖励")) {
                //已完成
                tv_open.setEnabled(false);
                tv_open.setText("已完成");
            } else {
                tv_open.setEnabled(true);
                tv_open.setText("打开试玩");
            }

            // The listener is set on every bind so it captures the row's current item; a disabled
            // button receives no click.
            tv_open.setOnClickListener((View view) -> {
                onTaskClick(item, view);
            });
        }

        private void onTaskClick(MyDailySignDetailBean.FirstAdListBean item, View view) {
            // The ids are stored before the request so startTaskSuccess can open the matching task
            // detail.
            dailyId = item.daily_id;
            taskId = item.id;
            ((MyDailySignDetailPresenter) presenter).startDailyTask(item.daily_id);
        }

    }

    /**
     * Has no status handling: every row's button opens the game task detail for that item's id.
     */
    private class SecondAdAdapter extends BaseQuickAdapter<MyDailySignDetailBean.SecondAdListBean, BaseViewHolder> {

        public SecondAdAdapter(int layoutResId, List<MyDailySignDetailBean.SecondAdListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDailySignDetailBean.SecondAdListBean item) {
            helper.setText(R.id.tv_appName, item.app_name);
            ImageView imageView = helper.getView(R.id.iv_icon);
            com.bumptech.glide.Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(imageView);

            helper.getView(R.id.tv_open).setOnClickListener((View view) -> {
                openGameTask(item, view);
            });


        }


        //开始游戏任务
        private void openGameTask(MyDailySignDetailBean.SecondAdListBean item, View view) {
            GameTaskDetailActivity.start(getContext(), item.id);
        }
    }


}
