/*
 * Runs a withdrawal screen: initData on WithdrawPresenter fetches account data, and setData copies
 * the returned WithdrawBean into fields and views. Taps on the five amount tiles set the amount
 * string after balance and eligibility checks. The two pay-way tiles switch isAlipay through
 * selectPayWay. tv_submit validates the inputs and then calls withDrawToAlipay or withDrawToWX
 * with values read through the WithDrawView getters. The presenter calls back into the page-state,
 * success, failure and code hooks, and showCodeSuccess starts a countdown that reports through
 * onTick and onFinish.
 */
package com.welrero.ui.fragment;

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
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.ClickWithdrawOneBean;
import com.welrero.mvp.model.CouponsBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.model.WithdrawBean;
import com.welrero.mvp.presenter.WithdrawPresenter;
import com.welrero.mvp.view.WithDrawView;
import com.welrero.ui.activity.MainActivity;
import com.welrero.ui.activity.RedPacketTaskActivity;
import com.welrero.ui.activity.WithDrawListActivity;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.ui.customview.CountView;
import com.welrero.ui.customview.LooperTextView;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.WatchVideoCallback;
import com.welrero.utils.TimeUtils;
import com.welrero.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Serves as the presenter's view and as the countdown callback, so WithdrawPresenter and
 * CountDownTextView both call into the same instance.
 */
public class WithDrawFragment extends BaseFragment implements WithDrawView, WatchVideoCallback {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.fl_weixin)
    FrameLayout flWeixin;
    @BindView(R.id.fl_zhifubao)
    FrameLayout flZhiFuBao;
    @BindView(R.id.im_weixin)
    ImageView imWeixin;
    @BindView(R.id.im_zhifubao)
    ImageView imZhiFuBao;
    @BindView(R.id.layout_title_right)
    TextView layout_title_right;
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
    @BindView(R.id.ll_pay_accout)
    LinearLayout llPayAccount;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.looperview)
    LooperTextView looperview;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.pb_jindu)
    ProgressBar pb_jindu;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.pay_name)
    EditText etPayAccount;
    @BindView(R.id.tv_20)
    TextView tv_20;
    @BindView(R.id.tv_50)
    TextView tv_50;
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
    @BindView(R.id.tv_balance)
    CountView tv_balance;
    @BindView(R.id.tv_getVerify)
    CountDownTextView tv_getVerify;
    @BindView(R.id.tv_jindu_num)
    TextView tv_jindu_num;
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
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.maintab_activity_head_middle)
    TextView tv_title;
    /**
     * These are filled from WithdrawBean in setData. fullName and alipayName prefill the name
     * field for whichever pay way is active, and mobile is passed to the verify-code dialog and to
     * both withdraw calls.
     */
    private String fullName;
    private String isBindWechat;
    private String alipayName;
    private String alipayAccount;
    /**
     * When this is "1", the linlay_1 and linlay_2 tiles are refused with a toast.
     */
    private String inviteMan;
    private String mobile;
    private CouponsBean withdraw20Coupons;
    private CouponsBean withdraw50Coupons;
    private ArrayList<String> newsList = new ArrayList<>();
    /**
     * totalNum, needNum, remTwo and needRemNum gate the linlay_1 tile and drive the progress bar.
     * A parse failure in setData leaves unchanged any of them that it has not reached yet.
     */
    private int totalNum = 0;
    private int needNum = 3;
    private int remTwo = 0;
    private int needRemNum = 2;
    /**
     * When this is "0", the linlay_1 tile is still subject to the task-count gate in onClick.
     */
    private String oneTimes = "0";
    /**
     * Holds the chosen amount as a string, and "0" means nothing is chosen. Tile taps and
     * clickOneResultSuccess set it, setData resets it, and both the verify and submit paths reject
     * "0" or empty.
     */
    private String amount = "0";
    /**
     * Parsed from data.balance in setData and compared against each tile's threshold through
     * hasEnoughBalance.
     */
    private float balance = 0;
    /**
     * When this is "0", a linear_totask tap opens MainActivity. Any other value opens
     * RedPacketTaskActivity.
     */
    private String isFinishedNew = "0";

    /**
     * Holds the current pay way. Only selectPayWay writes it, and setData and the submit branch
     * read it.
     */
    private boolean isAlipay = false;

    /**
     * Pull-to-refresh only reloads. setData calls finishRefresh to end the spinner.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        ((WithdrawPresenter) this.presenter).initData();
    }

    private void showToast(String s){
        ToastUtils.showAt(tv_submit, s);
    }

    /**
     * Compares the float balance against an int threshold. For example, a balance of 19.5 fails
     * the 20 check and 20.0 passes it.
     */
    private boolean hasEnoughBalance(int money){
        return balance >= money;
    }

    /**
     * Highlights one pay tile and shows the account row only on the fl_zhifubao side. It then
     * prefills the name from that side's stored name: a stored name locks the field and hides
     * tv_tag, and an empty one clears and unlocks it.
     */
    private void selectPayWay(boolean isAlipay) {
        if (isAlipay){
            flZhiFuBao.setBackgroundResource(R.drawable.shape_selected_pay_bg);
            imZhiFuBao.setVisibility(View.VISIBLE);
            flWeixin.setBackgroundResource(R.drawable.shape_unselected_pay_bg);
            imWeixin.setVisibility(View.GONE);
            llPayAccount.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.alipayName)) {
                this.et_name.setText(this.alipayName);
                this.et_name.setEnabled(false);
                this.tv_tag.setVisibility(View.GONE);
            } else {
                this.et_name.setText("");
                // The account hint is set only in this branch. A stored alipayName leaves the hint
                // from the layout.
                etPayAccount.setHint("请输入本人的支付宝账号");
                this.et_name.setHint("请输入姓名(和支付宝实名信息一致)");
                this.et_name.setEnabled(true);
                this.tv_tag.setVisibility(View.VISIBLE);
            }
            this.isAlipay = true;
        }else {
            flZhiFuBao.setBackgroundResource(R.drawable.shape_unselected_pay_bg);
            imZhiFuBao.setVisibility(View.GONE);
            flWeixin.setBackgroundResource(R.drawable.shape_selected_pay_bg);
            imWeixin.setVisibility(View.VISIBLE);
            llPayAccount.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.fullName)) {
                this.et_name.setText(this.fullName);
                this.et_name.setEnabled(false);
                this.tv_tag.setVisibility(View.GONE);
            } else {
                this.et_name.setText("");
                this.et_name.setHint("请输入姓名(和微信实名认证信息一致)");
                this.et_name.setEnabled(true);
                this.tv_tag.setVisibility(View.VISIBLE);
            }
            this.isAlipay = false;
        }
    }

    public static WithDrawFragment newInstance(){
        return new WithDrawFragment();
    }

    /**
     * Returns all five tiles to the unselected look. Every selection calls this first, so only the
     * tile styled afterwards looks picked.
     */
    private void resetAmountSelection(){
        linlay_1.setBackgroundResource(R.drawable.shape_withdraw_normal);
        linlay_2.setBackgroundResource(R.drawable.shape_withdraw_normal);
        linlay_3.setBackgroundResource(R.drawable.shape_withdraw_normal);
        linlay_4.setBackgroundResource(R.drawable.shape_withdraw_normal);
        linlay_5.setBackgroundResource(R.drawable.shape_withdraw_normal);

        this.tv_amount1.setTextColor(getResources().getColor(R.color.c555555));
        this.tv_amount2.setTextColor(getResources().getColor(R.color.c555555));
        this.tv_amount3.setTextColor(getResources().getColor(R.color.c555555));
        this.tv_amount4.setTextColor(getResources().getColor(R.color.c555555));
        this.tv_amount5.setTextColor(getResources().getColor(R.color.c555555));

        this.tv_jur1.setTextColor(getResources().getColor(R.color.e0e0e0));
        this.tv_jur2.setTextColor(getResources().getColor(R.color.e0e0e0));
        this.tv_jur3.setTextColor(getResources().getColor(R.color.e0e0e0));
        this.tv_jur4.setTextColor(getResources().getColor(R.color.e0e0e0));
        this.tv_jur5.setTextColor(getResources().getColor(R.color.e0e0e0));

        tv_20.setBackgroundResource(R.drawable.shape_withdraw_tag_pressed);
        tv_50.setBackgroundResource(R.drawable.shape_withdraw_tag_pressed);
    }

    /**
     * The linlay_1 tile becomes selected only here, after clickWithdrawOne succeeds, and not on
     * the tap itself. A need_alert of "1" also opens an alert dialog.
     */
    @Override
    public void clickOneResultSuccess(ClickWithdrawOneBean clickWithdrawOneBean) {
        this.amount = "1";
        resetAmountSelection();
        this.linlay_1.setBackgroundResource(R.drawable.shape_withdraw_pressed);
        this.tv_amount1.setTextColor(getResources().getColor(R.color.public_orange));
        this.tv_jur1.setTextColor(getResources().getColor(R.color.public_orange));

        if (clickWithdrawOneBean.need_alert.equals("1")) {
            DialogUtils.showWithdrawOneAlert(context);
        }
    }

    @Override
    public void withdrawFaild(String message) {
        DialogUtils.showWithdrawFailed(context, message);
    }

    /**
     * The coupon dialog appears only when the amount withdrawn was "20" and the 20 coupon config
     * has give_coupons "1". Every other case shows the plain success dialog.
     */
    @Override
    public void withdrawAlipaySuccess() {
        ((WithdrawPresenter) this.presenter).initData();
        if (withdraw20Coupons != null && this.amount.equals("20") && "1".equals(this.withdraw20Coupons.give_coupons)) {
            DialogUtils.showCouponsDialog(context, withdraw20Coupons);
        } else {
            DialogUtils.showWithdrawSuccess(context);
        }
    }

    /**
     * Uses the same dialog choice as the withdrawAlipaySuccess path.
     */
    @Override
    public void withdrawWxSuccess() {
        ((WithdrawPresenter) this.presenter).initData();
        if (withdraw20Coupons != null && this.amount.equals("20") && "1".equals(this.withdraw20Coupons.give_coupons)) {
            DialogUtils.showCouponsDialog(context, withdraw20Coupons);
        } else {
            DialogUtils.showWithdrawSuccess(context);
        }
    }

    @Override
    protected void loadData() {
        ((WithdrawPresenter) this.presenter).initData();
    }

    @Override
    public void onTick(int seconds) {
        // Only the last two characters of the formatted text are kept as the seconds shown. The
        // button stays disabled for the whole countdown.
        String viewText = TimeUtils.formatDuration(seconds);
        if (this.tv_getVerify != null) {
            this.tv_getVerify.setText(viewText.substring(viewText.length() - 2) + "s重新发送");
            this.tv_getVerify.setEnabled(false);
        }
    }

    /**
     * showLoadingPage, showErrorPage and showContent each make exactly one of the three containers
     * visible.
     */
    @Override
    public void showLoadingPage() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.net_err_lay.setVisibility(View.GONE);
        this.smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void showErrorPage() {
        this.loadingView.setVisibility(View.GONE);
        this.net_err_lay.setVisibility(View.VISIBLE);
        this.smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * The screen starts on the fl_weixin pay way, so isAlipay stays false until fl_zhifubao is
     * tapped.
     */
    @Override
    protected void initView() {
        StatusBarUtils.adjustAppBar(getContext(), this.appBarLayout);
        StatusBarUtils.adjustContent(getContext(), this.smartRefreshLayout);
        appBarLayout.setBackgroundResource(R.color.white);
        toolbar.setNavigationIcon(null);
        layout_title_right.setText("提现记录");
        tv_title.setText("提现");
        selectPayWay(false);
        layout_title_right.setVisibility(View.VISIBLE);

        this.tv_title.setTextColor(getResources().getColor(R.color.c333333));
        this.layout_title_right.setTextColor(getResources().getColor(R.color.c333333));
        // Html.fromHtml is used here only to underline the tip, which opens customer service when
        // tapped.
        this.tv_tip.setText(Html.fromHtml("<u>非工作日提现可能有延迟,提现失败请联系客服 >></u>"));
        smartRefreshLayout.setOnRefreshListener((e) -> refreshData(e));
    }

    @Override
    public boolean isContentShown() {
        // The content counts as shown only while the refresh layout is visible. showLoadingPage and
        // showErrorPage hide it.
        return this.smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns "" rather than null when the view is unbound or empty, so callers can test it with
     * TextUtils.isEmpty and pass it straight to the presenter.
     */
    @Override
    public String getAccount() {
        if (etPayAccount == null) {
            return "";
        }
        String str = etPayAccount.getText().toString();
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    public String getAmount() {
        return this.amount;
    }

    /**
     * Follows the same empty-string rule as getAccount.
     */
    @Override
    public String getCode() {
        if (et_code == null) {
            return "";
        }
        String str = et_code.getText().toString();
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * This stays null until the first setData.
     */
    @Override
    public String getMobile() {
        return this.mobile;
    }

    /**
     * Follows the same empty-string rule as getAccount. The value may be the locked, prefilled
     * stored name.
     */
    @Override
    public String getName() {
        if (et_name == null) {
            return "";
        }
        String str = et_name.getText().toString();
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    public void showContent() {
        this.loadingView.setVisibility(View.GONE);
        this.net_err_lay.setVisibility(View.GONE);
        this.smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * WithdrawPresenter.
     */
    protected WithdrawPresenter newPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is reloaded only for results that come back with request code 10086.
        if (requestCode == 10086) {
            ((WithdrawPresenter) this.presenter).initData();
        }
    }

    /**
     * One handler serves every bound tap, and each case returns on its own. Amount tiles only
     * record the selection, and nothing is sent until tv_submit.
     */
    @OnClick(value = {R.id.fail_btn, R.id.fl_weixin, R.id.fl_zhifubao, R.id.layout_title_right, R.id.linear_totask, R.id.linlay_2, R.id.linlay_1, R.id.linlay_3, R.id.linlay_4, R.id.linlay_5, R.id.tv_getVerify, R.id.tv_submit, R.id.tv_tip, R.id.tv_withdraw_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_btn:
                ((WithdrawPresenter) this.presenter).initData();
                return;
            case R.id.linear_totask:
                if (isFinishedNew.equals("0"))
                    MainActivity.start(context);
                else {
                    RedPacketTaskActivity.start(context);
                }
                return;
            case R.id.linlay_2:
                // Below 20 the tap is ignored. When inviteMan is "1", the tap is refused with a
                // toast.
                if (!hasEnoughBalance(20))
                    return;
                if (this.inviteMan.equals("1")) {
                    showToast("邀请达人至少50元起提哦");
                    return;
                }
                this.amount = "20";
                resetAmountSelection();
                this.tv_20.setBackgroundResource(R.drawable.shape_withdraw_tag_pressed);
                this.linlay_2.setBackgroundResource(R.drawable.shape_withdraw_pressed);
                this.tv_amount2.setTextColor(getResources().getColor(R.color.public_orange));
                this.tv_jur2.setTextColor(getResources().getColor(R.color.public_orange));
                return;
            case R.id.linlay_4:
                // The linlay_4 and linlay_5 tiles check only the balance, with thresholds of 500
                // and 1000.
                if(!hasEnoughBalance(500)){
                    showToast("余额不足");
                    return;
                }
                this.amount = "500";
                resetAmountSelection();
                this.linlay_4.setBackgroundResource(R.drawable.shape_withdraw_pressed);
                this.tv_amount4.setTextColor(getResources().getColor(R.color.public_orange));
                this.tv_jur4.setTextColor(getResources().getColor(R.color.public_orange));
                return;
            case R.id.fl_weixin:
                selectPayWay(false);
                return;
            case R.id.fl_zhifubao:
                selectPayWay(true);
                return;
            case R.id.linlay_5:
                if(!hasEnoughBalance(1000)){
                    showToast("余额不足");
                    return;
                }
                this.amount = "1000";
                resetAmountSelection();
                this.linlay_5.setBackgroundResource(R.drawable.shape_withdraw_pressed);
                this.tv_amount5.setTextColor(getResources().getColor(R.color.public_orange));
                this.tv_jur5.setTextColor(getResources().getColor(R.color.public_orange));
                return;
            case R.id.layout_title_right:
            case R.id.tv_withdraw_detail:
                WithDrawListActivity.start(this.context);
                return;
            // The checks run in order: inviteMan, then a balance of at least 1, then the task
            // gate. The gate blocks only when all three of its conditions hold. For example,
            // oneTimes "0" with totalNum 2 of needNum 3 and remTwo 1 of needRemNum 2 shows the
            // task toast. Reaching 3 on totalNum or 2 on remTwo, or any oneTimes other than "0",
            // calls clickWithdrawOne instead.
            case R.id.linlay_1:
                if (this.inviteMan.equals("1")) {
                    showToast("邀请达人至少50元起提哦");
                    return;
                }
                if (!hasEnoughBalance(1)) {
                    showToast("余额不足");
                    return;
                }
                if (this.oneTimes.equals("0") && this.totalNum < this.needNum && this.remTwo < this.needRemNum) {
                    showToast("完成" + needNum + "个任务即可一元提现哦");
                } else {
                    ((WithdrawPresenter) this.presenter).clickWithdrawOne();
                }
                return;
            case R.id.linlay_3:
                if(!hasEnoughBalance(50)){
                    showToast("余额不足");
                    return;
                }
                this.amount = "50";
                resetAmountSelection();
                this.tv_20.setBackgroundResource(R.drawable.shape_withdraw_tag_pressed);
                this.linlay_3.setBackgroundResource(R.drawable.shape_withdraw_pressed);
                this.tv_amount3.setTextColor(getResources().getColor(R.color.public_orange));
                this.tv_jur3.setTextColor(getResources().getColor(R.color.public_orange));
                return;
            // An amount and a name are both required before the code dialog opens. The dialog
            // receives the presenter and the stored mobile, and showCodeSuccess is the hook that
            // then starts the countdown.
            case R.id.tv_getVerify:
                if (TextUtils.isEmpty(getAmount()) || "0".equals(getAmount())) {
                    showToast("请先选择提现金额");
                    return;
                }
                if (TextUtils.isEmpty(getName())) {
                    showToast("请输入真实姓名");
                    return;
                } else {
                    DialogUtils.showVerifyCodeDialog(this.context, (WithdrawPresenter) WithDrawFragment.this.presenter, getMobile());
                    return;
                }
            // ClickThrottle drops rapid repeat taps before any check. The checks then cover
            // amount, name and code, and the account only on the fl_zhifubao way, because
            // withDrawToWX takes no account.
            case R.id.tv_submit:
                if (ClickThrottle.isFastClick())
                    return;
                if (TextUtils.isEmpty(getAmount()) || getAmount().equals("0")) {
                    showToast("请先选择提现金额");
                    return;
                }
                if (TextUtils.isEmpty(getName())) {
                    showToast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(getCode())) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(getAccount()) && isAlipay) {
                    showToast("请输入支付宝账号");
                    return;
                }
                if (isAlipay) {
                    ((WithdrawPresenter) WithDrawFragment.this.presenter).withDrawToAlipay(getAmount(), getName(), getMobile(), getAccount(), getCode());
                } else {
                    ((WithdrawPresenter) WithDrawFragment.this.presenter).withDrawToWX(getAmount(), getName(), getMobile(), getCode());
                }
                return;
            case R.id.tv_tip:
                ActivityUtils.openCustomerService(this.context);
                return;
            default:
                return;
        }
    }

    /**
     * finishRefresh runs first, so a pull-to-refresh spinner ends even when data is null.
     */
    @Override
    public void setData(WithdrawBean data) {
        this.smartRefreshLayout.finishRefresh();
        if (data == null) {
            return;
        }
        resetAmountSelection();
        // Clears any earlier selection, so after every reload, including the one triggered by a
        // successful withdrawal, an amount must be picked again.
        this.amount = "0";
        this.mobile = data.mobile;
        this.fullName = data.full_name;
        this.alipayName = data.alipay_name;
        this.alipayAccount = data.alipay_account;
        this.oneTimes = data.one_times;//一元提现
        this.isBindWechat = data.is_bind_wechat;
        this.inviteMan = data.invite_man;

        // The balance and invite state go both to the in-memory UserInfo and to its saved copy.
        UserInfo.getUserInfo().setBalance(data.balance);
        UserInfo.getUserInfo().setInviteman(data.invite_man);
        UserInfo.saveBalance(data.balance);
        UserInfo.saveInviteMan(data.invite_man);
        this.isFinishedNew = data.is_finished_new;
        // Repeats the name logic of selectPayWay without restyling the tiles, so a reload keeps
        // the current pay way and picks up changed stored names.
        if (isAlipay) {
            if (TextUtils.isEmpty(alipayName)) {
                this.et_name.setText("");
                this.et_name.setEnabled(true);
                this.tv_tag.setVisibility(View.VISIBLE);
            }else {
                this.et_name.setText(alipayName);
                this.et_name.setEnabled(false);
                this.tv_tag.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.isEmpty(fullName)){
                this.et_name.setText("");
                this.et_name.setEnabled(true);
                this.tv_tag.setVisibility(View.VISIBLE);
            }else {
                this.et_name.setText(fullName);
                this.et_name.setEnabled(false);
                this.tv_tag.setVisibility(View.GONE);
            }
        }

        //设置支付宝账号编辑框内容和样式
        if(!TextUtils.isEmpty(alipayAccount)){
            // tv_tag is set here after the name block, so the account state decides its final
            // visibility.
            etPayAccount.setText(alipayAccount);
            etPayAccount.setEnabled(false);
            tv_tag.setVisibility(View.GONE);
        }else {
            etPayAccount.setText("");
            etPayAccount.setEnabled(true);
            tv_tag.setVisibility(View.VISIBLE);
        }

        // A NumberFormatException stops at the failing field. Fields assigned before it keep their
        // new values, later ones keep their old values, and the method continues with the news
        // list.
        try {
            balance = Float.parseFloat(data.balance);
            tv_balance.showNumber(balance);
            this.totalNum = Integer.parseInt(data.total_num);
            this.needNum = Integer.parseInt(data.need_num);
            this.needRemNum = Integer.parseInt(data.need_rem_num);
            this.remTwo = Integer.parseInt(data.rem_two);
            // The division is int arithmetic done before the float assignment. For example,
            // totalNum 2, a max of 100 and needNum 3 give 200 / 3 = 66.
            float jindu_max = this.totalNum * this.pb_jindu.getMax() / this.needNum;
            this.pb_jindu.setProgress((int) jindu_max);
            this.tv_jindu_num.setText(this.totalNum + "/" + this.needNum);
        } catch (NumberFormatException e) {
        }
        this.newsList.clear();
        this.newsList.addAll(data.news);
        this.looperview.setTipList(this.newsList);
        // Masks the middle of the number. An 11-digit mobile keeps its first three and last four
        // digits, with four asterisks in place of characters 3 to 6. The length check keeps
        // substring(7) in range.
        if (!TextUtils.isEmpty(data.mobile) && this.mobile.length() > 7) {
            this.tv_phone.setText(data.mobile.substring(0, 3) + "****" + data.mobile.substring(7, data.mobile.length()));
        }

        withdraw20Coupons = data.withdraw_20;
        withdraw50Coupons = data.withdraw_50;

        // The label amount is times multiplied by rate. For example, amount "5" and coupon value
        // "0.2" give 1.0, which is concatenated as a double.
        int times = 0;
        Double rate = 0.0;
        if (withdraw20Coupons != null) {
            if (withdraw20Coupons.give_coupons != null && this.withdraw20Coupons.give_coupons.equals("1")) {
                // An empty amount returns from setData here. tv_20 then keeps its earlier
                // visibility and the whole tv_50 block is skipped.
                if (TextUtils.isEmpty(withdraw20Coupons.amount)) return;
                times = Integer.parseInt(withdraw20Coupons.amount);
                rate = Double.parseDouble(this.withdraw20Coupons.coupon.value);
                tv_20.setVisibility(View.VISIBLE);
                tv_20.setText("返" + (times * rate) + "元奖励");
            } else {
                tv_20.setVisibility(View.GONE);
            }
        }
        if (withdraw50Coupons != null) {
            if (withdraw50Coupons.give_coupons != null && this.withdraw50Coupons.give_coupons.equals("1")) {
                // An empty amount returns here as well, leaving tv_50 as it was.
                if (TextUtils.isEmpty(this.withdraw50Coupons.amount)) return;

                times = Integer.parseInt(withdraw50Coupons.amount);
                rate = Double.parseDouble(withdraw50Coupons.coupon.value);
                tv_50.setVisibility(View.VISIBLE);
                tv_50.setText("返" + (times * rate) + "元奖励");
            } else {
                tv_50.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCodeSuccess() {
        ToastUtils.show("验证码发送成功!");
        if (this.tv_getVerify != null) {
            // The countdown reports back through onTick on this fragment. onFinish
            // re-enables the button.
            this.tv_getVerify.startCountDown(59L, this);
        }
    }

    @Override
    public void onFinish() {
        // The null check guards countdown callbacks that arrive while tv_getVerify is not bound.
        if (this.tv_getVerify != null) {
            this.tv_getVerify.setText("重新发送");
            this.tv_getVerify.setEnabled(true);
        }
    }
}
