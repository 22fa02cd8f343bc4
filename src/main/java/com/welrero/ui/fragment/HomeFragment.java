/*
 * Runs the home screen: income figures, a banner, a promoted ad with a ticker of recent claims, up
 * to three running tasks, and shortcuts to other screens. initView sets up the views and calls
 * HomePresenter.initData. Pull-to-refresh, the retry button and event code 1004 call initData
 * again, and the presenter pushes results back through the setter methods. Events 1002 and 1008
 * and the menu button request an alert, which lands in showAlertSuccess and opens a dialog through
 * HomeDialogUtil. needSignCheck and isFirstInstall decide what setIsSign shows, and newUserFlag
 * steers the running-task click.
 */
package com.welrero.ui.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.application.AppConstants;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.BannerBean;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.HomeAdShowBean;
import com.welrero.mvp.model.HomeAlertBean;
import com.welrero.mvp.model.RuningTaskBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.presenter.HomePresenter;
import com.welrero.mvp.view.HomeView;
import com.welrero.ui.adapter.RunningTaskAdapter;
import com.welrero.ui.activity.DoubleCardActivity;
import com.welrero.ui.activity.EarnedActivity;
import com.welrero.ui.activity.GameTaskDetailActivity;
import com.welrero.ui.activity.LimitedTimeTaskActivity;
import com.welrero.ui.activity.LottoActivity;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.NanFengGameActivity;
import com.welrero.ui.activity.RedPacketTaskActivity;
import com.welrero.ui.activity.RuningTaskActivity;
import com.welrero.ui.activity.RushRewardActivity;
import com.welrero.ui.activity.SecretBookActivity;
import com.welrero.ui.activity.WithDrawActivity;
import com.welrero.ui.customview.BannerView;
import com.welrero.ui.customview.DraggableView;
import com.welrero.ui.customview.HomeTextView;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.HomeDialogUtil;
import com.welrero.utils.StatusBarUtils;
import com.welrero.widget.GuideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * function :首页
 */

public class HomeFragment extends BaseFragment implements HomeView {
    @BindView(R.id.banner_layout)
    FrameLayout banner_layout;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_income_total)
    TextView tv_income_total;
    @BindView(R.id.tv_income_today)
    TextView tv_income_today;
    @BindView(R.id.tv_runingtask_num)
    TextView tv_runingtask_num;
    @BindView(R.id.tv_invite_num)
    TextView tv_invite_num;
    @BindView(R.id.recycleView)
    RecyclerView runingRecycleView;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_adname)
    TextView tv_adname;
    @BindView(R.id.tv_home)
    HomeTextView tv_home;
    @BindView(R.id.layout_limited)
    View layout_limited;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.iv_limitedtask)
    ImageView iv_limitedtask;
    @BindView(R.id.iv_adshow)
    ImageView iv_adshow;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.llRush)
    LinearLayout llRush;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.linear_adshow)
    LinearLayout linear_adshow;
    @BindView(R.id.iv_xshb)
    DraggableView iv_xshb;
    @BindView(R.id.iv_lotto)
    ImageView iv_lotto;
    @BindView(R.id.iv_task_menu)
    ImageView iv_task_menu;


    /**
     * Bound to runingTasks in initView and notified after each refill.
     */
    RunningTaskAdapter runingTaskAdapter;
    /**
     * Created in initView with the host activity; every dialog on this screen is shown through it.
     */
    HomeDialogUtil dialogUtil;
    /**
     * Null until setAdShow receives an ad, so clicking the ad area before then does nothing.
     */
    String adId;

    /**
     * Copied from stored user info in initView. It stays true until setIsSign consumes it, even
     * though the stored flag is cleared at once.
     */
    Boolean isFirstInstall = false;
    /**
     * Lets setIsSign choose a dialog only once per fragment. It is cleared by that first call, or
     * earlier by event 1008.
     */
    Boolean needSignCheck = true;
    /**
     * Holds "0" until setIsNewUser runs. Any other value makes the running-task row request an
     * alert instead of opening the list.
     */
    String newUserFlag = "0";

    /**
     * Holds at most the first three running tasks given to setRuningTask.
     */
    List<RuningTaskBean> runingTasks = new ArrayList<>();

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * createPresenter delegates here, and every cast to HomePresenter in this class relies on the
     * type returned.
     */
    protected HomePresenter createHomePresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.adjustTopBar(getContext(), rl_top);
        StatusBarUtils.adjustHeader(getContext(), header);
        dialogUtil = new HomeDialogUtil(activity);
        // Loaded with the application context, so the request follows the application's lifecycle
        // rather than this fragment's.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(Integer.valueOf(R.mipmap.btn_gif_home))
                .into(iv_task_menu);
        isFirstInstall = UserInfo.getUserInfo().isIs_first_install();
        // The guide runs only while the stored first-install flag is true, and clears it, so it
        // runs once; the field stays true until setIsSign has skipped the sign-in dialog once.
        if (isFirstInstall) {
            GuideHelper.showHomeGuide(activity, scrollView, linear_adshow,llRush);
            UserInfo.getUserInfo().setIs_first_install(false);
            UserInfo.saveUserInfo();
        }
        UserInfo userInfo = UserInfo.getUserInfo();
        // Circle-crops the avatar and shows the default icon if the load fails.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(userInfo.getHeadimg())
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().error(R.mipmap.icon))
                .into(iv_head);
        tv_tip.setText(Html.fromHtml("<u>渠道或广告合作请联系客服 >></u>"));
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(Integer.valueOf(R.mipmap.limited_task))
                .into(iv_limitedtask);
        // Lays out the running tasks as a horizontal strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        runingRecycleView.setLayoutManager(layoutManager);
        runingTaskAdapter = new RunningTaskAdapter(this.runingTasks);
        runingRecycleView.setAdapter(runingTaskAdapter);
        // The spinner started by this gesture is stopped only in addBanner, which calls
        // finishRefresh.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        iv_task_menu.setOnTouchListener((v, event) -> onTouchMenu(v, event));
        ((HomePresenter) presenter).initData();
    }

    private void refreshData(RefreshLayout refreshLayout) {
        ((HomePresenter) presenter).initData();
    }

    /**
     * The request propagates to every ancestor, so scrolling and refresh containers leave the rest
     * of this gesture to the button. Returning false lets its normal click still fire.
     */
    private boolean onTouchMenu(View v, MotionEvent event) {
        //禁止父布局拦截触摸事件
        iv_task_menu.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    protected void onEventMessage(EventBusBaseBean eventBusBaseBean) {
        // Codes 1002 and 1008 both request an alert, but 1008 first clears needSignCheck so that a
        // later setIsSign opens no dialog. Code 1004 reloads all home data.
        switch (eventBusBaseBean.getCode()) {
            case 1002:
                ((HomePresenter) presenter).alertHomeTask();
                break;
            case 1008:
                needSignCheck = false;
                ((HomePresenter) presenter).alertHomeTask();
                break;
            case 1004:
                ((HomePresenter) presenter).initData();
                break;
        }
    }

    @OnClick({R.id.fail_btn, R.id.iv_close, R.id.linear_recharge, R.id.one_lay, R.id.tv_tip,
            R.id.linear_runingtask, R.id.running_lay, R.id.ll_income_total, R.id.ll_income_today,
            R.id.iv_task_menu, R.id.iv_limitedtask, R.id.linear_adshow, R.id.iv_xshb, R.id.llGame
            , R.id.iv_lotto, R.id.llLotto, R.id.iv_secret, R.id.llRush, R.id.iv_head})
    public void onViewClicked(View view) {
        // One handler serves every listed id; an id that matches no case falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.linear_adshow:
                // Inert until setAdShow has stored an id.
                if (adId != null) {
                    GameTaskDetailActivity.start(activity, adId);
                }
                break;
            case R.id.iv_task_menu:
                // A click that ClickThrottle reports as too fast is dropped without requesting an
                // alert.
                if (ClickThrottle.isFastClick())
                    return;
                else
                    ((HomePresenter) presenter).alertHomeTask();
                break;
            case R.id.one_lay:
                WithDrawActivity.start(activity);
                break;
            case R.id.linear_runingtask:
                // With flag "0" the running-task list opens. For any other value the row acts like
                // the menu button and is throttled the same way.
                if (newUserFlag.equals("0")) {
                    RuningTaskActivity.start(activity, 1);
                } else {
                    if (ClickThrottle.isFastClick())
                        return;
                    else
                        ((HomePresenter) presenter).alertHomeTask();
                }
                break;
            case R.id.linear_recharge:
                RuningTaskActivity.startWithMenu(activity, 0, "立返");
                break;
            case R.id.fail_btn:
                ((HomePresenter) presenter).initData();
                break;
            case R.id.iv_xshb:
                RedPacketTaskActivity.start(getContext());
                break;
            case R.id.iv_close:
                layout_limited.setVisibility(View.GONE);
                break;
            case R.id.iv_limitedtask:
                LimitedTimeTaskActivity.start(getContext());
                break;
            case R.id.tv_tip:
                ActivityUtils.openCustomerService(activity);
                break;
            case R.id.running_lay:
                RuningTaskActivity.start(activity, 1);
                break;
            case R.id.ll_income_total:
                DoubleCardActivity.start(activity);
                break;
            case R.id.ll_income_today:
                EarnedActivity.start(activity, "累计赚钱");
                break;
            case R.id.llGame:
                NanFengGameActivity.start(activity);
                break;
            case R.id.iv_lotto:
            // Both lotto views lead to the same screen.
            case R.id.llLotto:
                LottoActivity.start(activity);
                break;
            case R.id.llRush:
                RushRewardActivity.start(activity);
                break;
            case R.id.iv_head:
                MainActivity.startWithPage(activity, 4);
                break;
            case R.id.iv_secret:
                SecretBookActivity.start(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void setIncomeToday(String incomeToday) {
        // Empty or null income shows "0.00" for today but "0" for the total.
        tv_income_today.setText(TextUtils.isEmpty(incomeToday) ? "0.00" : incomeToday);
    }

    @Override
    public void setIncomeTotal(String incomeTotal) {
        tv_income_total.setText(TextUtils.isEmpty(incomeTotal) ? "0" : incomeTotal);
    }

    @Override
    public void setBalance(String balance) {
        // An empty balance leaves the stored one unchanged. setInviteCode, by contrast, stores
        // whatever arrives.
        if (TextUtils.isEmpty(balance))
            return;
        UserInfo.getUserInfo().setBalance(balance);
        UserInfo.saveBalance(balance);
    }

    @Override
    public void setInviteCode(String inviteCode) {
        UserInfo.getUserInfo().setInvite_code(inviteCode);
        UserInfo.saveInviteCode();
    }

    @Override
    public void setIsNewUser(String isNewUser) {
        // Example: "1" shows the red packet button and routes the running-task row to the alert,
        // while "0" hides the button.
        newUserFlag = isNewUser;
        iv_xshb.setVisibility(isNewUser.equals("0") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setIsSign(String isSign) {
        // The global status is updated on every call, but only the first call per fragment can
        // open a dialog.
        AppConstants.signStatus = isSign;
        if (needSignCheck) {
            needSignCheck = false;
            // Traces: "0" on a first install clears the flag and shows nothing; "0" otherwise
            // opens the sign-in dialog; any other value opens the limited game dialog.
            if (AppConstants.signStatus.equals("0")) {
                if (isFirstInstall) {
                    isFirstInstall = false;
                    // Persists false once more; initView already did so when it showed the guide.
                    UserInfo.getUserInfo().setIs_first_install(false);
                    UserInfo.saveUserInfo();
                } else {
                    dialogUtil.showSignInDialog();//签到
                }
            } else {
                dialogUtil.showLimitedGameDialog();//限时游戏
            }
        }
    }

    /**
     * After each of these three methods exactly one of loading, error or content is visible.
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

    @Override
    public void addBanner(List<BannerBean> list) {
        // Called before the empty check, so a refresh always finishes once banners arrive, even
        // when there are none.
        smartRefreshLayout.finishRefresh();
        if (list == null || list.size() == 0)
            return;
        // The old banner is removed first so that reloading does not stack banner views.
        banner_layout.removeAllViews();
        BannerView banner = new BannerView(activity, list, ViewGroup.LayoutParams.MATCH_PARENT);
        banner_layout.addView(banner);
    }

    @Override
    public void setAdShow(HomeAdShowBean adShow) {
        if (adShow == null)
            return;
        adId = adShow.id;
        // A null or empty name clears the label instead of keeping the previous ad's name.
        tv_adname.setText(TextUtils.isEmpty(adShow.app_name) ? "" : adShow.app_name);
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(adShow.app_image)
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().error(R.mipmap.icon))
                .into(iv_adshow);
        // Each claim adds a quoted nickname, the amount and a separator. Users A claiming 1 and B
        // claiming 2 give "“A”刚刚领取了1元 |“B”刚刚领取了2元 |", and an empty list clears the ticker.
        String homes = "";
        for (HomeAdShowBean.user user : adShow.show_user) {
            homes += "“" + user.nick_name + "”" + "刚刚领取了" + user.price + "元" + " |";
        }
        tv_home.setText(homes);
    }

    @Override
    public void setRuningTask(List<RuningTaskBean> runingTasks) {
        if (runingTasks == null) {
            return;
        }
        this.runingTasks.clear();
        // The count shows the full size while the strip keeps only the first three, so five tasks
        // give "5" and three rows.
        tv_runingtask_num.setText(runingTasks.size() + "");
        // addAll copies the elements, so runingTasks does not depend on the presenter's list
        // afterwards.
        this.runingTasks.addAll(runingTasks.size() > 3 ? runingTasks.subList(0, 3) : runingTasks);
        runingTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isActive() {
        // True only while the content page is visible.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 弹窗处理
     *
     * @param bean
     */
    @Override
    public void showAlertSuccess(HomeAlertBean bean) {
        if (bean == null) {
            return;
        }
        // A null or empty type shows nothing, and an unlisted type also falls through without a
        // dialog.
        if (TextUtils.isEmpty(bean.type)) {
            return;
        } else if (bean.type.equals("1")) {//限时红包
            dialogUtil.showLimitedRedPacketDialog();
        } else if (bean.type.equals("2")) {//弹窗首页任务
            // Types 2 and 5 open the same dialog, but each first sets the shared static tab,
            // default or daily.
            HomeDialogUtil.currentTab = HomeDialogUtil.tabDefault;
            dialogUtil.showHomeTaskDialog();
        } else if (bean.type.equals("3")) {//弹窗运行中的任务
            // Types 3 and 4 are handled the same way, passing the alert's ad to the running-task
            // dialog.
            dialogUtil.showRunningTaskDialog(bean.ad);
        } else if (bean.type.equals("4")) {//弹窗运行中的任务
            dialogUtil.showRunningTaskDialog(bean.ad);
        } else if (bean.type.equals("5")) {//弹窗首页任务
            HomeDialogUtil.currentTab = HomeDialogUtil.tabDaily;
            dialogUtil.showHomeTaskDialog();
        } else if (bean.type.equals("6")) {//弹窗取消中的任务
            dialogUtil.showCancelRunningTaskDialog(bean.ad);
        }
    }
}
