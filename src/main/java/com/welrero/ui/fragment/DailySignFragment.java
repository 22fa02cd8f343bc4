/*
 * Daily check-in screen. The presenter loads a MyDailySignBean, and showData fills the seven day
 * reward labels, highlights the days reached, sets the sign button state, builds tomorrow's reward
 * text and lists extra tasks whose rewards can be claimed row by row. The fields currentDay,
 * nowDayReward, tomorrowPrice, tomorrowRewardText and isNew carry the last loaded values to
 * startSign, which opens DailySignDetailActivity. pendingRewardPrice carries a clicked row's price
 * until getRewardSuccess shows it. Loading is requested from initView, pull-to-refresh, the retry
 * button, a sticky event with code 1010, every setUserVisibleHint call and after each successful
 * claim.
 */
package com.welrero.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.CouponsBean;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.MyDailySignBean;
import com.welrero.mvp.presenter.MyDailySignPresenter;
import com.welrero.mvp.view.MyDailySignView;
import com.welrero.ui.activity.DailySignDetailActivity;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class DailySignFragment extends BaseFragment implements MyDailySignView {
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.fail_btn)
    View fail_btn;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.tv_reward1)
    TextView tv_reward1;
    @BindView(R.id.tv_reward2)
    TextView tv_reward2;
    @BindView(R.id.tv_reward3)
    TextView tv_reward3;
    @BindView(R.id.tv_reward4)
    TextView tv_reward4;
    @BindView(R.id.tv_reward5)
    TextView tv_reward5;
    @BindView(R.id.tv_reward6)
    TextView tv_reward6;
    @BindView(R.id.tv_reward7)
    TextView tv_reward7;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.view7)
    View view7;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_reward_3)
    TextView tv_reward_3;
    @BindView(R.id.tv_reward_7)
    TextView tv_reward_7;
    /**
     * Both lists are filled in initView in day order, so index i belongs to day i+1 and lines up
     * with day_list index i.
     */
    private List<TextView> rewardViews = new ArrayList<>();
    private List<View> dayBackgroundViews = new ArrayList<>();
    /**
     * One-based day number from now_day; it stays 1 until the first showData, and startSign sends
     * whatever value is current.
     */
    private int currentDay = 1;
    private SignTaskAdapter adapter;
    private List<MyDailySignBean.ExtListBean> tasks = new ArrayList<>();
    private String tomorrowPrice;
    private String pendingRewardPrice;
    private String tomorrowRewardText = "";
    /**
     * Kept as the strings "0" and "1". showData overwrites them only with non-empty server values,
     * so a missing field keeps the previous state.
     */
    private String isNew = "0";
    private String isChecked = "0";
    private String nowDayReward;

    @Override
    protected BasePresenter createPresenter() {
        return createSignPresenter();
    }

    public static DailySignFragment newInstance() {
        return new DailySignFragment();
    }

    protected MyDailySignPresenter createSignPresenter() {
        return new MyDailySignPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.adjustContent(activity, smartRefreshLayout);
        StatusBarUtils.adjustHeader(activity, header);
        //刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        rewardViews.add(tv_reward1);
        rewardViews.add(tv_reward2);
        rewardViews.add(tv_reward3);
        rewardViews.add(tv_reward4);
        rewardViews.add(tv_reward5);
        rewardViews.add(tv_reward6);
        rewardViews.add(tv_reward7);
        dayBackgroundViews.add(view1);
        dayBackgroundViews.add(view2);
        dayBackgroundViews.add(view3);
        dayBackgroundViews.add(view4);
        dayBackgroundViews.add(view5);
        dayBackgroundViews.add(view6);
        dayBackgroundViews.add(view7);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SignTaskAdapter(R.layout.adapter_dailysigntask, tasks);
        recycleView.setAdapter(adapter);
        ((MyDailySignPresenter) presenter).initData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        ((MyDailySignPresenter) presenter).initData();
    }


    @Override
    protected void onVisible() {
        // Only stops the list from taking focus; this fragment does not reload on visibility here.
        recycleView.setFocusable(false);
    }

    /**
     * The refresh layout is checked for null because this can run after the views have been
     * unbound; then nothing is shown.
     */
    @Override
    public void showData(MyDailySignBean myDailySignBean) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        // Returns after stopping the refresh so that neither a null bean nor unbound views get
        // touched below.
        if (myDailySignBean == null || smartRefreshLayout == null) return;
        if (!TextUtils.isEmpty(myDailySignBean.is_new)) {
            isNew = myDailySignBean.is_new;
        }
        if (!TextUtils.isEmpty(myDailySignBean.is_check)) {
            isChecked = myDailySignBean.is_check;
        }
        // Only "1" counts as signed; any other value leaves the sign button enabled.
        if (isChecked.equals("1")) {
            tv_sign.setText("今日已签到");
            tv_sign.setEnabled(false);
        } else {
            tv_sign.setText("立即签到");
            tv_sign.setEnabled(true);
        }
        // Sum of amount × value over the bean's own coupons. For example, one coupon with amount
        // "2" and value "0.5" gives 1.0, and that sum is added to every day label below.
        Double couponsPrice = 0D;
        if (myDailySignBean.coupons != null && myDailySignBean.coupons.size() > 0) {
            for (CouponsBean couponsBean : myDailySignBean.coupons) {
                couponsPrice += Integer.parseInt(couponsBean.amount) * Double.parseDouble(couponsBean.coupon.value);
            }
        }
        for (int i = 0; i < myDailySignBean.day_list.size(); i++) {
            Double dayreward = Double.parseDouble(myDailySignBean.day_list.get(i).price);
            // With a day price of "0.5" and couponsPrice 1.0 the label reads "+1.5元"; the text
            // relies on Double's default string form.
            rewardViews.get(i).setText("+" + (dayreward + couponsPrice) + "元");
            // The separate day-3 and day-7 labels use that day's own coupons instead of the
            // top-level ones.
            if (i == 2) {
                Double price = 0D;
                if (myDailySignBean.day_list.get(2).coupons != null && myDailySignBean.day_list.get(2).coupons.size() > 0) {
                    for (CouponsBean couponsBean : myDailySignBean.day_list.get(2).coupons) {
                        price += Integer.parseInt(couponsBean.amount) * Double.parseDouble(couponsBean.coupon.value);
                    }
                }
                tv_reward_3.setText((dayreward + price) + "元");
            } else {
                if (i == 6) {
                    Double price = 0D;
                    if (myDailySignBean.day_list.get(6).coupons != null && myDailySignBean.day_list.get(6).coupons.size() > 0) {
                        for (CouponsBean couponsBean : myDailySignBean.day_list.get(6).coupons) {
                            price += Integer.parseInt(couponsBean.amount) * Double.parseDouble(couponsBean.coupon.value);
                        }
                    }
                    tv_reward_7.setText((dayreward + price) + "元");
                }
            }
        }
        currentDay = Integer.parseInt(myDailySignBean.now_day);
        // day_list index currentDay is the following day, for example currentDay 3 selects index
        // 3, which is day 4. Day 7 wraps to index 0, so a new cycle starts with day 1's price.
        tomorrowPrice = currentDay == 7 ? myDailySignBean.day_list.get(0).price : myDailySignBean.day_list.get(currentDay).price;
        tomorrowRewardText = ("明日签到得:" + tomorrowPrice + "元");
        //明日为第3天或第7天时附加翻倍卡
        if (currentDay == 2) {
            // Only the first coupon's amount is shown in the text, even if the day lists several.
            List<CouponsBean> coupons = myDailySignBean.day_list.get(2).coupons;
            if (coupons != null && coupons.size() > 0) {
                tomorrowRewardText = tomorrowRewardText + "+" + coupons.get(0).amount + "张翻倍卡";
            }
        } else if (currentDay == 6) {
            List<CouponsBean> coupons = myDailySignBean.day_list.get(6).coupons;
            if (coupons != null && coupons.size() > 0) {
                tomorrowRewardText = tomorrowRewardText + "+" + coupons.get(0).amount + "张翻倍卡";
            }
        }
        // Days 1 to currentDay are highlighted; the later days get the layout's grey back, so a
        // cycle that starts again shows its past days unsigned.
        for (int i = 0; i < dayBackgroundViews.size(); i++) {
            dayBackgroundViews.get(i).setBackgroundResource(i < currentDay ? R.drawable.shape_round_yellow : R.color.e0e0e0);
        }

        // The suffix appears only when couponsPrice is positive, so a bean with no coupons shows
        // just now_day_reward.
        tv_reward.setText("" + myDailySignBean.now_day_reward + ((couponsPrice > 0 ? "+" + couponsPrice + "元" : "")));
        nowDayReward = myDailySignBean.now_day_reward;
        if (isChecked.equals("0")) {//今日未签到
            // Posted sticky with code 1011 and only while today is unsigned, so a subscriber that
            // registers later still receives the latest prompt.
            EventBusUtil.postSticky(new EventBusBaseBean(1011, "今日签到可得:" + nowDayReward + "元"));
        }
        // A null ext_list leaves the previous rows on screen; otherwise the shared tasks list is
        // refilled in place for the adapter.
        if (myDailySignBean.ext_list != null) {
            tasks.clear();
            tasks.addAll(myDailySignBean.ext_list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unbound views count as active, so the presenter switches no pane that is gone.
     */
    @Override
    public boolean isActive() {
        return smartRefreshLayout == null || smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void startSign() {
        // Sends values from the most recent showData; before any data has arrived, tomorrowPrice
        // and nowDayReward are still null.
        DailySignDetailActivity.start(activity, currentDay, nowDayReward, tomorrowPrice, tomorrowRewardText, isNew);

    }

    @Override
    public void getRewardSuccess() {
        // pendingRewardPrice was set by the row click just before getReward, so the dialog shows
        // the price of the row that was claimed.
        DialogUtils.showGameReward(activity, pendingRewardPrice);
        ((MyDailySignPresenter) presenter).initData();
    }

    @Override
    public void getRewardFaild(String err) {

    }

    /**
     * Inner, non-static adapter, because its click handler writes pendingRewardPrice and calls the
     * fragment's presenter.
     */
    public class SignTaskAdapter extends BaseQuickAdapter<MyDailySignBean.ExtListBean, BaseViewHolder> {
        public SignTaskAdapter(int layoutId, List<MyDailySignBean.ExtListBean> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyDailySignBean.ExtListBean item) {
            // Values are parsed when the row binds, so a non-numeric count or reward throws here,
            // and the click lambda captures these bind-time values.
            int today_count = Integer.parseInt(item.today_count);
            int finish_count = Integer.parseInt(item.finish_count);
            Double today_reward = Double.parseDouble(item.today_reward);
            // An empty get_reward counts as 0, which makes the amount goal met for any
            // non-negative today_reward.
            Double get_reward = TextUtils.isEmpty(item.get_reward) ? 0 : Double.parseDouble(item.get_reward);
            String promptTop;
            String promptBottom;
            // A finish_count of 0 selects the amount goal; otherwise the goal is a task count. For
            // example, finish_count "3" with today_count "1" shows "1/3", and a click is refused.
            if (finish_count == 0) {
                promptTop = "今日赚取金额>=" + item.get_reward;
                promptBottom = "今日已赚" + item.today_reward + "/" + item.get_reward;
            } else {
                promptTop = "今日累计完成任务>=" + item.finish_count;
                promptBottom = "完成次数" + today_count + "/" + finish_count;
            }

            holder.setText(R.id.tv_total_num, promptTop).setText(R.id.tv_finish_num, promptBottom).setText(R.id.tv_price, "+" + item.price + "元");
            TextView tv_get = holder.getView(R.id.tv_getreward);
            // Set both ways, as a recycled row may come from a claimed item.
            if (item.status.equals("已领取")) {
                tv_get.setText("已领取");
                tv_get.setEnabled(false);
            } else {
                tv_get.setText("领取");
                tv_get.setEnabled(true);
            }
            tv_get.setOnClickListener(view -> {
                // Repeated taps inside the throttle window are dropped before any check or
                // request.
                if (ClickThrottle.isFastClick()) return;
                if (finish_count == 0) {//完成到达金额才可领取
                    if (today_reward < get_reward) {
                        DialogUtils.showDoTaskPrompt(getActivity(), "所赚取的金额不够哦~");
                        return;
                    }
                } else {//完成到达任务数量才可领取
                    if (today_count < finish_count) {
                        DialogUtils.showDoTaskPrompt(getActivity(), "所完成的任务数量不够哦~");
                        return;
                    }
                }
                // Stored before the request so getRewardSuccess can show it; a later click on
                // another row overwrites it.
                pendingRewardPrice = item.price;
                ((MyDailySignPresenter) presenter).getReward(item.id);
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydailysign;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which spans the fragment's lifetime
        // rather than its view's.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusBaseBean event) {
        // Only code 1010 triggers a reload. Because the subscription is sticky, a 1010 posted
        // before registration is delivered once register runs.
        if (event.getCode() != 1010) return;
        ((MyDailySignPresenter) presenter).initData();
    }

    @Override
    protected boolean needsEventBus() {
        // Returns false; the EventBus registration this fragment needs is done directly in
        // onCreate and onDestroy.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the presenter or views exist, so any exception from initData
        // is caught and ignored, and every call, visible or not, requests a reload.
        try {
            ((MyDailySignPresenter) presenter).initData();
        } catch (Exception e) {
            // 尚未初始化时忽略
        }
    }

    @OnClick({R.id.fail_btn, R.id.tv_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fail_btn:
                ((MyDailySignPresenter) presenter).initData();
                break;
            case R.id.tv_sign:
                ((MyDailySignPresenter) presenter).startSign("" + currentDay);
                break;
        }
    }

    @Override
    public void showLoadingPage() {
        // Each of the three show methods leaves exactly one of the loading view, error layout and
        // content layout visible; isActive depends on which one is shown.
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
}
