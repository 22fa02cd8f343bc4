/*
 * Shows the user's balance, total income and total payout, with two radio buttons that switch
 * between an income-detail panel and a payout-detail panel. initData sets up the toolbar and then
 * starts the presenter's load. Each tappable row either opens IncomeListActivity with a fixed type
 * string, opens another screen or shows a dialog. The retry button on the error layout repeats the
 * load.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.MyBalanceBean;
import com.welrero.mvp.presenter.MyBalancePresenter;
import com.welrero.mvp.view.MyblanceView;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;

/**
 * Balance and income summary screen; the presenter drives it through the MyblanceView callbacks
 * showLoadingPage, showContentPage, showErrorPage and setData.
 */
public class IncomeActivity extends BaseActivity implements View.OnClickListener, MyblanceView {

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.btn_income_detail)
    RadioButton btn_income_detail;
    @BindView(R.id.btn_payout_detail)
    RadioButton btn_payout_detail;
    @BindView(R.id.layout_income_detail)
    View layout_income_detail;
    @BindView(R.id.layout_payout_detail)
    View layout_payout_detail;
    @BindView(R.id.balance_tv)
    TextView balance_tv;
    /**
     * This field is filled from income_amount in setData, but it is bound to the tobe_unfreeze_tv
     * id, so search by that id when editing the layout.
     */
    @BindView(R.id.tobe_unfreeze_tv)
    TextView tv_total_income;
    /**
     * This field is bound to the total_tv id and shows recr_amount.
     */
    @BindView(R.id.total_tv)
    TextView tv_total_payout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.header)
    View header;

    @Override
    protected String getTitleText() {
        return "收支明细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBalancePresenter();
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context. An analytics event is
     * recorded before the screen starts.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, IncomeActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "IncomeActivity");
        context.startActivity(starter);
    }

    /**
     * Kept separate from createPresenter so a subclass can supply a different MyBalancePresenter;
     * initData and the retry click cast presenter to this type.
     */
    protected MyBalancePresenter createBalancePresenter() {
        return new MyBalancePresenter(this);
    }

    @Override
    protected void initData() {
        // Toolbar and status-bar setup come before the presenter load at the end of this method,
        // so the views are configured before any callback toggles them.
        StatusBarUtils.setupToolbar(this, toolbar);
        StatusBarUtils.fitStatusBar(this, smartRefreshLayout);
        toolbar.setBackgroundResource(R.color.public_yellow);
        toolbar.setNavigationOnClickListener(view -> onBackClick(view));

        ((MyBalancePresenter) presenter).initData();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    @OnClick({R.id.btn_payout_detail, R.id.btn_income_detail, R.id.income_invite_lay, R.id.screenshot_task_get_lay, R.id.lay_transfer_out, R.id.game_task_get_lay
            , R.id.sign_get_lay, R.id.download_get_lay, R.id.fail_btn,R.id.btn_total_income,R.id.btn_total_payout,R.id.get_more_btn})
    public void onClick(View v) {
        // Dispatches on the id of the tapped view, and every id listed in @OnClick needs a case
        // here. The IncomeListActivity cases differ only in the type string they pass on, which
        // that screen returns to its presenter through getType.
        switch (v.getId()) {
            // Both radio buttons are set by hand and the panels swapped, so after either tap
            // exactly one detail panel is visible.
            case R.id.btn_payout_detail:
                btn_income_detail.setChecked(false);
                btn_payout_detail.setChecked(true);
                layout_income_detail.setVisibility(View.GONE);
                layout_payout_detail.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_income_detail:
                btn_income_detail.setChecked(true);
                btn_payout_detail.setChecked(false);
                layout_income_detail.setVisibility(View.VISIBLE);
                layout_payout_detail.setVisibility(View.GONE);
                break;
            case R.id.btn_total_income:
                DialogUtils.showTotalIncome(this);
                break;
            case R.id.btn_total_payout:
                DialogUtils.showOkDialog(this,"累计支出", "包含提现所有支出总和");
                break;
            case R.id.get_more_btn:
                InviteActivity.start(this);
                break;
            case R.id.sign_get_lay:
                IncomeListActivity.start(this, "18");
                break;
            case R.id.income_invite_lay:
                IncomeListActivity.start(this, "10");
                break;
            case R.id.screenshot_task_get_lay:
                IncomeListActivity.start(this, "6");
                break;
            case R.id.download_get_lay:
                IncomeListActivity.start(this, "22");
                break;
            case R.id.game_task_get_lay:
                IncomeListActivity.start(this, "7");
                break;
            case R.id.lay_transfer_out:
                WithDrawListActivity.start(this);
                break;

            // Retry from the error layout runs the same load as initData, which needs presenter to
            // still be a MyBalancePresenter.
            case R.id.fail_btn:
                ((MyBalancePresenter) presenter).initData();
                break;
        }
    }

    /**
     * The three page states exclude each other: each method shows one of the loading view, the
     * error layout and the refresh layout, and hides the other two.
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

    /**
     * Returns true only while the content page is shown, so it is false during loading and after
     * an error.
     */
    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setData(MyBalanceBean myBalanceBean) {
        // The three amounts are copied from the bean as given, with no formatting here.
        balance_tv.setText(myBalanceBean.balance);
        tv_total_income.setText(myBalanceBean.income_amount);
        tv_total_payout.setText(myBalanceBean.recr_amount);

    }
}
