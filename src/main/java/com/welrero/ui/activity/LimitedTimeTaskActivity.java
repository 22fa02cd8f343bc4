/*
 * Screen that lists the user's limited-time tasks and lets them claim a combined reward. On every
 * resume and on retry, the presenter fetches the task list (initData) and the WeChat binding
 * status (initBindWXData). It reports back through showData, setBindData and the loading, content
 * and error methods. adList is shared with LimitedTaskAdapter, so a refresh replaces the list's
 * contents in place and then notifies the adapter. Row taps read isBindWechat when the tap
 * happens, so their outcome depends on the latest binding result.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.LimitedTaskBean;
import com.welrero.mvp.model.WithdrawBean;
import com.welrero.mvp.presenter.LimitedTaskPresenter;
import com.welrero.mvp.view.LimitedTaskView;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LimitedTimeTaskActivity extends BaseActivity<LimitedTaskPresenter> implements LimitedTaskView {

    /**
     * Holds the server's bind flag. Until setBindData runs it stays "0", so a row tap made before
     * the binding result arrives sends the user to the binding screen.
     */
    private String isBindWechat = "0";
    private String allCompleteStatus = "0";
    @BindView(R.id.header)
    View header;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.linear_rule)
    LinearLayout linear_rule;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.fail_btn)
    View fail_btn;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_top)
    ImageView iv_top;

    /**
     * This same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<LimitedTaskBean.Ad> adList = new ArrayList<>();
    private LimitedTaskAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_limitedtask;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, LimitedTimeTaskActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //友盟
        MobclickAgent.onEvent(context, "LimitedTimeTaskActivity");
        context.startActivity(starter);
    }

    @Override
    protected LimitedTaskPresenter createPresenter() {
        return new LimitedTaskPresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarHeight(this, header);
        StatusBarUtils.setStatusBarPadding(this, iv_top);
        linear_rule.setAlpha(0.9f);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LimitedTaskAdapter(R.layout.adapter_limitedtask, adList);
        recyclerView.setAdapter(adapter);

        toolbar.setNavigationOnClickListener(v -> finish());

        tv_button.setOnClickListener(v -> {
            // An empty list means no tasks have been loaded, so the claim is refused before any
            // request is sent.
            if (adList.size() == 0) {
                ToastUtils.showShortToast("暂未获取到限时任务列表，不能领取");
                return;
            }
            presenter.getReward();
        });

        fail_btn.setOnClickListener(v -> {
            presenter.initData();
            presenter.initBindWXData();
        });

        // Pull-to-refresh reloads only the task list, not the binding status, unlike the retry
        // button and onResume.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.initData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.initData();
        presenter.initBindWXData();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void showData(LimitedTaskBean bean) {
        // Stops the pull-to-refresh spinner first, so it ends even when bean is null.
        smartRefreshLayout.finishRefresh();
        if (bean == null) {
            ToastUtils.showShortToast("任务正在准备中，请稍后再来");
            return;
        }
        allCompleteStatus = bean.is_all_complete;
        adList.clear();
        adList.addAll(bean.ad);
        adapter.notifyDataSetChanged();
        // Status "2" relabels the button; any other value leaves the current text in place.
        if (bean.is_all_complete.equals("2")) {
            tv_button.setText("已领取");
        }
    }

    @Override
    public void showRewardSuccess(String text) {
        DialogUtils.showScreenshotReward(this, "", text);
    }

    @Override
    public void setBindData(WithdrawBean bean) {
        isBindWechat = bean.is_bind_wechat;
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

    /**
     * Reports active only while the content layer is visible, so the loading and error states
     * count as inactive.
     */
    @Override
    public boolean isActive() {
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    public class LimitedTaskAdapter extends BaseQuickAdapter<LimitedTaskBean.Ad, BaseViewHolder> {

        public LimitedTaskAdapter(int layoutResId, List<LimitedTaskBean.Ad> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LimitedTaskBean.Ad item) {
            // Row numbers are one-based: the item at position 0 is labelled as task 1.
            helper.setText(R.id.tv_day, "第" + (helper.getPosition() + 1) + "次任务")
                    .setText(R.id.tv_status, item.tip_text);
            helper.getView(R.id.tv_status).setOnClickListener(v -> {
                // Once the user is bound, statuses "1", "2" and "6" open the detail screen for
                // item.id, "4" shows a wait toast, and any other status does nothing.
                if (isBindWechat.equals("0")) {
                    ToastUtils.showShortToast("绑定微信公众号才可获得红包哦");
                    getContext().startActivity(BindWXOfficialAccountsActivity.createIntent(getContext()));
                } else {
                    if (item.status.equals("1") || item.status.equals("2") || item.status.equals("6")) {
                        ScreenshotTaskDetailActivity.start(getContext(), item.id);
                    } else if (item.status.equals("4")) {
                        ToastUtils.showShortToast("上个任务完成后次日即可开启");
                    }
                }
            });
        }
    }
}
