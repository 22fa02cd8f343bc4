/*
 * Runs the withdrawal screen: it shows the balance, task progress, scrolling notices and five
 * amount tiers, lets the user pick WeChat or Alipay as payee, and sends a verification code and
 * the withdrawal request through WithdrawPresenter. initData sets up the bars and starts
 * presenter.initData. The presenter then switches between the loading, content and error pages and
 * calls setData, which fills the fields that the click handlers later read (mobile, names,
 * counters, balance, invite flag, coupons). Picking a tier sets amount, though tier 1 is only
 * selected after the server answers clickWithdrawOne. A successful withdrawal reloads the data and
 * shows a dialog chosen from amount and the 20 yuan coupon.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.ClickWithdrawOneBean;
import com.welrero.mvp.model.CouponsBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.model.WithdrawBean;
import com.welrero.mvp.presenter.WithdrawPresenter;
import com.welrero.mvp.view.WithDrawView;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.ui.customview.CountView;
import com.welrero.ui.customview.LooperTextView;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.TimeUtils;
import com.welrero.utils.ToastUtils;
import com.welrero.utils.WatchVideoCallback;

import java.util.ArrayList;

/**
 * Receives the presenter's view callbacks. It also passes itself to the verification countdown,
 * whose ticks come back through onTick and onFinish.
 */
public class WithDrawActivity extends BaseActivity implements WithDrawView, WatchVideoCallback {

    @BindView(R.id.maintab_activity_head_middle)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_balance)
    CountView tv_balance;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.looperview)
    LooperTextView looperview;
    @BindView(R.id.pb_jindu)
    ProgressBar pb_jindu;
    @BindView(R.id.tv_jindu_num)
    TextView tv_jindu_num;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.layout_title_right)
    TextView layout_title_right;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_getVerify)
    CountDownTextView tv_getVerify;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_amount1)
    TextView tv_amount1;
    @BindView(R.id.tv_amount2)
    TextView tv_amount2;
    @BindView(R.id.tv_amount3)
    TextView tv_amount3;
    @BindView(R.id.tv_amount4)
    TextView tv_amount4;
    @BindView(R.id.tv_amount5)
    TextView tv_amount5;
    @BindView(R.id.tv_jur1)
    TextView tv_jur1;
    @BindView(R.id.tv_jur2)
    TextView tv_jur2;
    @BindView(R.id.tv_jur3)
    TextView tv_jur3;
    @BindView(R.id.tv_jur4)
    TextView tv_jur4;
    @BindView(R.id.tv_jur5)
    TextView tv_jur5;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_20)
    TextView tv_20;
    @BindView(R.id.tv_50)
    TextView tv_50;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.linlay_1)
    View linlay_1;
    @BindView(R.id.linlay_2)
    View linlay_2;
    @BindView(R.id.linlay_3)
    View linlay_3;
    @BindView(R.id.linlay_4)
    View linlay_4;
    @BindView(R.id.linlay_5)
    View linlay_5;
    @BindView(R.id.fl_weixin)
    FrameLayout flWeixin;
    @BindView(R.id.fl_zhifubao)
    FrameLayout flZhiFuBao;
    @BindView(R.id.ll_pay_accout)
    LinearLayout llPayAccount;
    @BindView(R.id.pay_name)
    EditText etPayAccount;
    @BindView(R.id.im_weixin)
    ImageView imWeixin;
    @BindView(R.id.im_zhifubao)
    ImageView imZhiFuBao;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;

    /**
     * The same list instance is cleared and refilled on every setData, then handed to the looper
     * view.
     */
    private ArrayList<String> tipList = new ArrayList<>();
    /**
     * Comes from the server in setData. It is masked for display and is also returned by getMobile
     * for the code prompt and both withdraw requests.
     */
    private String mobile;
    /**
     * When non-empty, the WeChat name field is filled with this value and locked.
     */
    private String fullName;
    /**
     * When non-empty, the Alipay name field is filled with this value and locked.
     */
    private String alipayName;
    private String alipayAccount;
    private int totalNum = 0; // 当前做任务的数量
    private int needNum = 3; // 做够多少任务可以提现1元
    /**
     * Tier 1 is blocked only while both counters are below their targets. With totalNum 2, needNum
     * 3, remNum 1 and needRemNum 2 it is blocked; with remNum 2 it is allowed.
     */
    private int remNum = 0;
    private int needRemNum = 2;
    /**
     * When "0", the task gate for tier 1 applies. Any other value skips that gate.
     */
    private String oneTimes = "0";
    /**
     * This holds the selected tier in yuan as text. "0" means none is selected, and "1" is set
     * only by clickOneResultSuccess.
     */
    private String amount = "0";
    private String isBindWechat;
    /**
     * A value of "1" refuses tiers 1 and 2. Only setData assigns it, and the tier 1 and 2 handlers
     * call equals on it.
     */
    private String inviteMan;
    /**
     * Parsed in setData. If parsing fails it keeps its previous value. hasEnoughBalance reads it.
     */
    private float balance = 0;
    /**
     * Coupon data for the 20 and 50 yuan tiers. They drive the reward tags, and the 20 yuan one
     * also picks the success dialog.
     */
    private CouponsBean withdraw20Coupon;
    private CouponsBean withdraw50Coupon;
    private String isFinishedNew = "0"; // 是否完成新手任务
    /**
     * The selected payout channel. Only switchPayMethod sets it; setData and submit read it.
     */
    private boolean isAliPay = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, so presenter is always a WithdrawPresenter, which the
        // handlers below rely on when they cast it.
        return buildPresenter();
    }

    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick({
            R.id.layout_title_right, R.id.linear_totask, R.id.linlay_1,
            R.id.linlay_2, R.id.linlay_3, R.id.linlay_4, R.id.linlay_5, R.id.tv_getVerify,
            R.id.tv_submit, R.id.tv_tip, R.id.tv_withdraw_detail,
            R.id.fail_btn, R.id.fl_weixin, R.id.fl_zhifubao,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            //提现记录
            case R.id.layout_title_right:
            // Falls through, so both the title button and the detail link open the withdrawal
            // record list.
            case R.id.tv_withdraw_detail:
                WithDrawListActivity.start(this);
                break;
            case R.id.linear_totask:
                if (isFinishedNew.equals("0")) { // 新手任务没有完成
                    MainActivity.start(this);
                } else {
                    RedPacketTaskActivity.start(this);
                }
                break;
            // Tier 1 checks in this order: the invite flag, a balance of at least 1, then the task
            // gate when oneTimes is "0". Passing all checks does not select the tier; the server
            // call decides, and clickOneResultSuccess selects it.
            case R.id.linlay_1:

                if (inviteMan.equals("1")) { // 邀请达人只能50元起提
                    showTip("邀请达人至少50元起提哦");
                    return;
                }

                if (!hasEnoughBalance(1)) {
                    showTip("余额不足");
                    return;
                }

                if (oneTimes.equals("0")) {
                    if (totalNum < needNum && remNum < needRemNum) { // 任务数未达标，且次数未达上限
                        showTip("完成" + needNum + "个任务即可一元提现哦");
                        return;
                    }
                }

                ((WithdrawPresenter) presenter).clickWithdrawOne();

                break;
            // Checks the balance before the invite flag, and a short balance returns with no tip.
            case R.id.linlay_2:
                if (!hasEnoughBalance(20)) {
                    return;
                }

                if (inviteMan.equals("1")) { // 邀请达人只能50元起提
                    showTip("邀请达人至少50元起提哦");
                    return;
                }

                amount = "20";
                // Clears every tier first, so only the newly chosen tier stays highlighted.
                resetAmountSelection();

                tv_20.setBackgroundResource(R.drawable.shape_withdraw_tag_pressed);
                linlay_2.setBackgroundResource(R.drawable.shape_withdraw_pressed);
                tv_amount2.setTextColor(getResources().getColor(R.color.public_orange));
                tv_jur2.setTextColor(getResources().getColor(R.color.public_orange));


                break;
            // Has no invite check, so accounts with the invite flag can pick 50 or more.
            case R.id.linlay_3:
                if (!hasEnoughBalance(50)) {
                    showTip("余额不足");
                    return;
                }
                amount = "50";
                resetAmountSelection();
                tv_20.setBackgroundResource(R.drawable.shape_withdraw_tag_pressed);

                linlay_3.setBackgroundResource(R.drawable.shape_withdraw_pressed);
                tv_amount3.setTextColor(getResources().getColor(R.color.public_orange));
                tv_jur3.setTextColor(getResources().getColor(R.color.public_orange));
                break;
            // The 500 and 1000 tiers follow the same pattern without touching the reward tags.
            case R.id.linlay_4:
                if (!hasEnoughBalance(500)) {
                    showTip("余额不足");
                    return;
                }
                amount = "500";
                resetAmountSelection();
                linlay_4.setBackgroundResource(R.drawable.shape_withdraw_pressed);
                tv_amount4.setTextColor(getResources().getColor(R.color.public_orange));
                tv_jur4.setTextColor(getResources().getColor(R.color.public_orange));

                break;
            case R.id.linlay_5:
                if (!hasEnoughBalance(1000)) {
                    showTip("余额不足");
                    return;
                }
                amount = "1000";
                resetAmountSelection();
                linlay_5.setBackgroundResource(R.drawable.shape_withdraw_pressed);
                tv_amount5.setTextColor(getResources().getColor(R.color.public_orange));
                tv_jur5.setTextColor(getResources().getColor(R.color.public_orange));
                break;
            //获取验证码
            case R.id.tv_getVerify:
                // The code prompt needs a chosen amount and a name. showCodeSuccess starts the
                // countdown once the code has been sent.
                if (TextUtils.isEmpty(getAmount()) || "0".equals(getAmount())) {
                    showTip("请先选择提现金额");
                    return;
                }

                if (TextUtils.isEmpty(getName())) {
                    showTip("请输入真实姓名");
                    return;
                }

                DialogUtils.showVerifyCodePrompt(this, ((WithdrawPresenter) presenter), getMobile());
                break;
            //提现联系客服
            case R.id.tv_tip:
                ActivityUtils.openCustomerService(this);
                break;
            //确认提交
            case R.id.tv_submit:
                //快速点击
                if (ClickThrottle.isFastClick()) {
                    // break works like return here, because nothing follows the switch.
                    break;
                }
                if (TextUtils.isEmpty(getAmount()) || getAmount().equals("0")) {
                    showTip("请先选择提现金额");
                    return;
                }

                if (TextUtils.isEmpty(getName())) {
                    showTip("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(getCode())) {
                    showTip("请输入验证码");
                    return;
                }

                // An account is only required for Alipay. WeChat submits without one.
                if (TextUtils.isEmpty(getAccount()) && isAliPay) {
                    showTip("请输入支付宝账号");
                    return;
                }

                // Sends the request to the channel chosen in switchPayMethod. The result comes
                // back through withdrawWxSuccess, withdrawAlipaySuccess or withdrawFaild.
                if (isAliPay) {
                    ((WithdrawPresenter) presenter).withDrawToAlipay(getAmount(), getName(), getMobile(),
                            getAccount(), getCode());
                } else {
                    ((WithdrawPresenter) presenter).withDrawToWX(getAmount(), getName(),
                            getMobile(), getCode());
                }

                break;

            case R.id.fl_weixin:
                switchPayMethod(false);
                break;
            case R.id.fl_zhifubao:
                switchPayMethod(true);
                break;
            //无网络页面
            case R.id.fail_btn:
                ((WithdrawPresenter) presenter).initData();
                break;
        }
    }

    /**
     * 切换支付方式
     */
    private void switchPayMethod(boolean isAliPay) {
        // Swaps the highlight and check mark, and shows the account row only for Alipay. If the
        // stored real name for that channel is known, the name field is filled and locked.
        // Otherwise it is cleared and unlocked with a channel-specific hint. initData passes
        // false, so WeChat is the default.
        if (isAliPay) {
            flZhiFuBao.setBackgroundResource(R.drawable.shape_selected_pay_bg);
            imZhiFuBao.setVisibility(View.VISIBLE);
            flWeixin.setBackgroundResource(R.drawable.shape_unselected_pay_bg);
            imWeixin.setVisibility(View.GONE);
            llPayAccount.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(alipayName)) {
                et_name.setText(alipayName);
                et_name.setEnabled(false);
                tv_tag.setVisibility(View.GONE);
            } else {
                et_name.setText("");
                etPayAccount.setHint("请输入本人的支付宝账号");
                et_name.setHint("请输入姓名(和支付宝实名信息一致)");
                et_name.setEnabled(true);
                tv_tag.setVisibility(View.VISIBLE);
            }

            this.isAliPay = true;
        } else {
            flZhiFuBao.setBackgroundResource(R.drawable.shape_unselected_pay_bg);
            imZhiFuBao.setVisibility(View.GONE);
            flWeixin.setBackgroundResource(R.drawable.shape_selected_pay_bg);
            imWeixin.setVisibility(View.VISIBLE);
            llPayAccount.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(fullName)) {
                et_name.setText(fullName);
                et_name.setEnabled(false);
                tv_tag.setVisibility(View.GONE);
            } else {
                et_name.setText("");
                et_name.setHint("请输入姓名(和微信实名认证信息一致)");
                et_name.setEnabled(true);
                tv_tag.setVisibility(View.VISIBLE);
            }

            this.isAliPay = false;
        }
    }


    /**
     * Returns all five tiers to the unselected look. Tier 1's tv_jur label stays orange even when
     * it is not selected.
     */
    private void resetAmountSelection() {
        linlay_1.setBackgroundResource(R.drawable.shape_withdraw_normal);
        linlay_2.setBackgroundResource(R.drawable.shape_withdraw_normal);
        linlay_3.setBackgroundResource(R.drawable.shape_withdraw_normal);
        linlay_4.setBackgroundResource(R.drawable.shape_withdraw_normal);
        linlay_5.setBackgroundResource(R.drawable.shape_withdraw_normal);

        tv_amount1.setTextColor(getResources().getColor(R.color.c555555));
        tv_amount2.setTextColor(getResources().getColor(R.color.c555555));
        tv_amount3.setTextColor(getResources().getColor(R.color.c555555));
        tv_amount4.setTextColor(getResources().getColor(R.color.c555555));
        tv_amount5.setTextColor(getResources().getColor(R.color.c555555));

        tv_jur1.setTextColor(getResources().getColor(R.color.public_orange));
        tv_jur2.setTextColor(getResources().getColor(R.color.e0e0e0));
        tv_jur3.setTextColor(getResources().getColor(R.color.e0e0e0));
        tv_jur4.setTextColor(getResources().getColor(R.color.e0e0e0));
        tv_jur5.setTextColor(getResources().getColor(R.color.e0e0e0));

        tv_20.setBackgroundResource(R.drawable.shape_withdraw_tag_pressed);
        tv_50.setBackgroundResource(R.drawable.shape_withdraw_tag_pressed);
    }

    /**
     * Protected factory that createPresenter returns. A subclass can override it to supply another
     * WithdrawPresenter.
     */
    protected WithdrawPresenter buildPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.adjustAppBar(this, appBarLayout);
        StatusBarUtils.adjustContent(this, smartRefreshLayout);
        StatusBarUtils.setupStatusBar(this);
        appBarLayout.setBackgroundResource(R.color.white);
        toolbar.setNavigationIcon(null);
        layout_title_right.setText("提现记录");
        tv_title.setText("提现");

        switchPayMethod(false);
        layout_title_right.setVisibility(View.VISIBLE);
        tv_title.setTextColor(getResources().getColor(R.color.c333333));
        layout_title_right.setTextColor(getResources().getColor(R.color.c333333));

        // Html.fromHtml turns the u tags into underlined text.
        tv_tip.setText(Html.fromHtml("<u>非工作日提现可能有延迟,提现失败请联系客服 >></u>"));


        // Pull-to-refresh reloads through the same presenter call. setData ends the spinner with
        // finishRefresh.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });

        ((WithdrawPresenter) presenter).initData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        ((WithdrawPresenter) presenter).initData();
    }

    //请求开始,显示加载中
    @Override
    public void showLoadingPage() {
        // The three page states are exclusive: each method shows one of loading, error and content
        // and hides the other two.
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    //请求结果刷新
    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    //请求失败
    @Override
    public void showErrorPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void setData(WithdrawBean bean) {
        // Ends the refresh spinner before the null check, so a null bean still stops it.
        smartRefreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }

        // Clears the tier selection and amount on every load, so a tier picked before the reload
        // is not submitted afterwards.
        resetAmountSelection();
        amount = "0";

        mobile = bean.mobile;
        fullName = bean.full_name;
        alipayName = bean.alipay_name;
        alipayAccount = bean.alipay_account;

        oneTimes = bean.one_times;
        isBindWechat = bean.is_bind_wechat;
        inviteMan = bean.invite_man;
        // Mirrors the balance and invite flag into the shared UserInfo in memory and also saves
        // them.
        UserInfo.getUserInfo().setBalance(bean.balance);
        UserInfo.getUserInfo().setInviteman(bean.invite_man);
        UserInfo.saveBalance(bean.balance);
        UserInfo.saveInviteMan(bean.invite_man);

        isFinishedNew = bean.is_finished_new;

        // Repeats the name-field logic of switchPayMethod for the current channel without changing
        // the highlight.
        if (isAliPay) {
            if (!TextUtils.isEmpty(alipayName)) {
                et_name.setText(alipayName);
                et_name.setEnabled(false);
                tv_tag.setVisibility(View.GONE);
            } else {
                et_name.setText("");
                et_name.setEnabled(true);
                tv_tag.setVisibility(View.VISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(fullName)) {
                et_name.setText(fullName);
                et_name.setEnabled(false);
                tv_tag.setVisibility(View.GONE);
            } else {
                et_name.setText("");
                et_name.setEnabled(true);
                tv_tag.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the name block, so its tv_tag visibility overwrites the one set there.
        if (!TextUtils.isEmpty(alipayAccount)) {
            etPayAccount.setText(alipayAccount);
            etPayAccount.setEnabled(false);
            tv_tag.setVisibility(View.GONE);
        } else {
            etPayAccount.setText("");
            etPayAccount.setEnabled(true);
            tv_tag.setVisibility(View.VISIBLE);
        }


        // A NumberFormatException skips the rest of this block. Fields already assigned keep their
        // new values, and the later ones keep their old values.
        try {
            balance = Float.parseFloat(bean.balance);
            tv_balance.showNumber(balance);

            totalNum = Integer.parseInt(bean.total_num);
            needNum = Integer.parseInt(bean.need_num);
            needRemNum = Integer.parseInt(bean.need_rem_num);
            remNum = Integer.parseInt(bean.rem_two);
            // The arithmetic is integer math before the float conversion. With max 100, totalNum 2
            // and needNum 3, 200 / 3 gives 66.
            float pb = pb_jindu.getMax() * totalNum / needNum;
            pb_jindu.setProgress((int) pb);
            tv_jindu_num.setText(totalNum + "/" + needNum);
        } catch (NumberFormatException ignore) {
        }

        tipList.clear();
        tipList.addAll(bean.news);
        looperview.setTipList(tipList);

        // Keeps the first three and last digits of the number. 13812345678 is shown as
        // 138****5678.
        if (!TextUtils.isEmpty(bean.mobile) && mobile.length() > 7) {
            tv_phone.setText(bean.mobile.substring(0, 3) + "****" + bean.mobile.substring(7, bean.mobile.length()));
        }

        withdraw20Coupon = bean.withdraw_20;
        withdraw50Coupon = bean.withdraw_50;

        // A null coupon leaves the tag as it was. give_coupons "1" with an amount shows count
        // times value as a double, so count 2 and value 1.5 give "返3.0元奖励". Any other give_coupons
        // value hides the tag.
        if (withdraw20Coupon != null) {
            if (withdraw20Coupon.give_coupons != null && withdraw20Coupon.give_coupons.equals("1")) {
                // An empty amount leaves the 20 yuan tag alone; the 50 yuan coupon below is still
                // set up.
                if (!TextUtils.isEmpty(withdraw20Coupon.amount)) {
                    int couponCount = Integer.parseInt(withdraw20Coupon.amount);
                    Double couponValue = Double.parseDouble(withdraw20Coupon.coupon.value);
                    tv_20.setVisibility(View.VISIBLE);
                    tv_20.setText("返" + couponCount * couponValue + "元奖励");
                }
            } else {
                tv_20.setVisibility(View.GONE);
            }
        }

        // Works the same way as the 20 yuan tag. Because it is the last step, the early return
        // only skips this tag.
        if (withdraw50Coupon != null) {
            if (withdraw50Coupon.give_coupons != null && withdraw50Coupon.give_coupons.equals("1")) {
                if (TextUtils.isEmpty(withdraw50Coupon.amount)) {
                    // An empty amount ends setData here.
                    return;
                }

                int couponCount = Integer.parseInt(withdraw50Coupon.amount);
                Double couponValue = Double.parseDouble(withdraw50Coupon.coupon.value);
                tv_50.setVisibility(View.VISIBLE);
                tv_50.setText("返" + couponCount * couponValue + "元奖励");
            } else {
                tv_50.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 内容区域是否正在显示
     */
    @Override
    public boolean isActive() {
        // True only while the content page is showing rather than the loading or error page.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onTick(int secondsLeft) {
        // Receives each countdown tick started in showCodeSuccess.
        String time = TimeUtils.formatDuration(secondsLeft);
        if (null != tv_getVerify) {
            // Only the last two characters of the formatted duration are shown as the seconds
            // left. The button stays disabled until onFinish enables it again.
            tv_getVerify.setText(time.substring(time.length() - 2) + "s重新发送");
            tv_getVerify.setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        // Called when the countdown ends, so a new code can be requested.
        if (null != tv_getVerify) {
            tv_getVerify.setText("重新发送");
            tv_getVerify.setEnabled(true);
        }
    }

    @Override
    public String getAmount() {
        // Returns the tier text: "0" when none is chosen, otherwise the yuan value such as "20".
        return amount;
    }

    @Override
    public String getName() {
        // Returns an empty string when the view is not bound or empty, so callers can test with
        // TextUtils.isEmpty.
        if (null == et_name) {
            return "";
        }

        String name = et_name.getText().toString();
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public String getCode() {
        // Uses the same empty-string rule as getName.
        if (null == et_code) {
            return "";
        }
        String code = et_code.getText().toString();
        return TextUtils.isEmpty(code) ? "" : code;
    }

    @Override
    public String getMobile() {
        // Returns the value stored by the last setData, which is null before the first load.
        return mobile;
    }

    @Override
    public String getAccount() {
        // Uses the same empty-string rule as getName. The Alipay submit path reads it.
        if (null == etPayAccount) {
            return "";
        }
        String account = etPayAccount.getText().toString();
        return TextUtils.isEmpty(account) ? "" : account;
    }

    @Override
    public void withdrawWxSuccess() {
        ((WithdrawPresenter) presenter).initData();

        if (withdraw20Coupon != null) {
            if (amount.equals("20")) { // 提现20元赠送
                if ("1".equals(withdraw20Coupon.give_coupons)) { // 赠送优惠券
                    DialogUtils.showWithdrawSuccessCard(this, withdraw20Coupon);
                    return;
                }
            }
        }

        DialogUtils.showTransferSuccess(this);
    }

    @Override
    public void withdrawAlipaySuccess() {
        ((WithdrawPresenter) presenter).initData();

        if (withdraw20Coupon != null) {
            if (amount.equals("20")) { // 提现20元赠送
                if ("1".equals(withdraw20Coupon.give_coupons)) { // 赠送优惠券
                    DialogUtils.showWithdrawSuccessCard(this, withdraw20Coupon);
                    return;
                }
            }
        }

        DialogUtils.showTransferSuccess(this);
    }

    @Override
    public void withdrawFaild(String message) {
        // Shows the server's message in a prompt that offers customer service.
        DialogUtils.showContactServicePrompt(this, message);
    }

    private void showTip(String hint) {
        // Anchors a snackbar to the submit button for every validation message.
        ToastUtils.showSnackbar(tv_submit, hint);
    }


    @Override
    public void showCodeSuccess() {
        // Starts a 59 second countdown and passes this activity to receive its ticks and finish.
        ToastUtils.showShortToast("验证码发送成功!");
        if (null != tv_getVerify) {
            tv_getVerify.startCountDown(59L, this);
        }

    }

    @Override
    public void clickOneResultSuccess(ClickWithdrawOneBean bean) {
        // The server accepted tier 1, so it becomes the selected amount here and not in the click
        // handler. When need_alert is "1", the failure dialog appears while tier 1 stays selected.
        amount = "1";

        resetAmountSelection();
        linlay_1.setBackgroundResource(R.drawable.shape_withdraw_pressed);
        tv_amount1.setTextColor(getResources().getColor(R.color.public_orange));
        tv_jur1.setTextColor(getResources().getColor(R.color.public_orange));

        if (bean.need_alert.equals("1")) {
            DialogUtils.showWithdrawFailed(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 10086 reloads the page data; any other code is ignored.
        switch (requestCode) {
            case 10086:
                ((WithdrawPresenter) presenter).initData();
                break;
            default:
                break;
        }
    }

    /**
     * 判断用户余额是否满足金额
     */
    private boolean hasEnoughBalance(int yuan) {
        // The comparison is inclusive and uses the float balance, so 20.0 passes for 20 but 19.99
        // does not.
        if (balance >= yuan) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected String getTitleText() {
        return "提现";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
