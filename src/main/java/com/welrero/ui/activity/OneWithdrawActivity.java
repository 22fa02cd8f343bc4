/*
 * Shows a user's progress toward two withdrawal conditions, completed tasks and invited friends,
 * and sends them onward from each row. WithdrawPresenter.initData loads the data on start, on
 * pull-to-refresh and from the error page's retry button. The presenter returns it through setData
 * and the show*Page calls, which switch between the loading, error and content layouts. setData
 * copies the server counts into fields that onClick reads later, so the buttons act on the last
 * data received. The other WithDrawView callbacks are empty or return null here.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.ClickWithdrawOneBean;
import com.welrero.mvp.model.WithdrawBean;
import com.welrero.mvp.presenter.WithdrawPresenter;
import com.welrero.mvp.view.WithDrawView;
import com.welrero.utils.StatusBarUtils;

public class OneWithdrawActivity extends BaseActivity implements WithDrawView {

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newWithdrawPresenter, so a subclass can override that factory
        // to supply a different presenter.
        return  newWithdrawPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OneWithdrawActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Records an analytics event named after this activity before launching it.
        MobclickAgent.onEvent(context,"OneWithdrawActivity");
        context.startActivity(intent);
    }

    @BindView(R.id.tv_jindu)
    TextView tv_jindu;
    @BindView(R.id.tv_jindu2)
    TextView tv_jindu2;
    @BindView(R.id.tv_jindu_zige)
    TextView tv_jindu_zige;
    @BindView(R.id.tv_jindu_zige2)
    TextView tv_jindu_zige2;
    @BindView(R.id.tv_totask)
    TextView tv_totask;
    @BindView(R.id.tv_toinvite)
    TextView tv_toinvite;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These defaults apply until the first successful setData: 3 tasks and 2 invites required,
     * none done yet. finishedFlag "0" selects the task-count branch in setData and onClick.
     */
    private int needTaskNum = 3;
    private int totalTaskNum = 0;
    private int invitedFriendNum = 0;
    private int needInviteNum = 2;
    private String finishedFlag = "0";

    protected WithdrawPresenter newWithdrawPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        StatusBarUtils.fitStatusBar(this, smartRefreshLayout);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        ((WithdrawPresenter)presenter).initData();
        // A refresh re-runs the same initData; setData then stops the refresh animation.
        smartRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefreshRequested(RefreshLayout refreshlayout) {
        ((WithdrawPresenter)presenter).initData();
    }

    @Override
    public void setData(WithdrawBean data) {
        // The refresh stops before the null check, so a null response still ends the spinner but
        // leaves every label unchanged.
        smartRefreshLayout.finishRefresh();
        if (data == null) return;
        finishedFlag = data.is_finished_new;
        // The four values are parsed in order, and a NumberFormatException stops at the bad one.
        // Values parsed before it take the new numbers and the rest keep their previous ones; for
        // example, a non-numeric total_num updates only needTaskNum.
        try {
            needTaskNum = Integer.parseInt(data.need_num);
            totalTaskNum = Integer.parseInt(data.total_num);
            invitedFriendNum = Integer.parseInt(data.rem_two);
            needInviteNum = Integer.parseInt(data.need_rem_num);
        }catch (NumberFormatException e){
        }
        // With needTaskNum 3 and totalTaskNum 1 this reads "(1/3)", and the line below shows the
        // unmet label because 1 < 3.
        tv_jindu.setText("需完成" + needTaskNum + "个任务" + "(" + totalTaskNum + "/" + needTaskNum + ")");
        tv_jindu2.setText("需邀请" + needInviteNum + "个好友" + "(" + invitedFriendNum + "/" + needInviteNum + ")");
        tv_jindu_zige.setText(totalTaskNum>=needTaskNum ? "已满足资格" : "未满足资格");
        tv_jindu_zige2.setText(invitedFriendNum>=needInviteNum ? "已满足资格" : "未满足资格");
        // When is_finished_new is "0", the task button switches to the withdraw text once
        // totalTaskNum reaches needTaskNum. Any other value keeps the do-task text whatever the
        // counts.
        if (data.is_finished_new.equals("0")){
            tv_totask.setText(totalTaskNum>=needTaskNum ? "去提现" : "去做任务");
        } else {
            tv_totask.setText("去做任务");
        }
        tv_toinvite.setText(invitedFriendNum>=needInviteNum ? "去提现" : "去邀请好友");
    }

    @Override
    public boolean isActive() {
        // The content layout is visible only after showContentPage, so this reports whether loaded
        // content is on screen.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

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

    @OnClick({R.id.fail_btn, R.id.linear_totask, R.id.linear_toinvite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_btn:
                ((WithdrawPresenter)presenter).initData();
                break;
            case R.id.linear_totask:
                // This mirrors setData: with flag "0", a qualified user goes to WithDrawActivity
                // and anyone else to MainActivity, and any other flag leads to
                // RedPacketTaskActivity. This screen finishes in all three cases.
                if (finishedFlag.equals("0")) {
                    if (totalTaskNum >= needTaskNum) {
                        // Both buttons send a qualified user to the withdraw screen.
                        WithDrawActivity.start(this);
                    } else {
                        MainActivity.start(this);
                    }
                } else {
                    RedPacketTaskActivity.start(this);
                }
                finish();
                break;
            case R.id.linear_toinvite:
                // Only a qualified user leaves this screen; QRCodeActivity opens on top of it, so
                // going back returns here.
                if (invitedFriendNum >= needInviteNum) {
                    WithDrawActivity.start(this);
                    finish();
                } else {
                    QRCodeActivity.start(this);
                }
                break;
        }
    }

    /**
     * These form callbacks from WithDrawView do nothing on this screen, and the getters below
     * return null.
     */
    @Override public void showCodeSuccess() {}
    @Override public void withdrawAlipaySuccess() {}
    @Override public void withdrawWxSuccess() {}
    @Override public void withdrawFaild(String str) {}
    @Override public String getMobile() { return null; }
    @Override public String getCode() { return null; }
    @Override public String getAccount() { return null; }
    @Override public String getName() { return null; }
    @Override public String getAmount() { return null; }

    @Override protected String getTitleText() {
        return "一元提现";
    }
    @Override public void clickOneResultSuccess(ClickWithdrawOneBean bean) {}
    @Override protected int getLayoutId() { return R.layout.activity_onewithdraw; }
}
