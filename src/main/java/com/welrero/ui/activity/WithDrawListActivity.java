/*
 * Shows withdrawal records page by page. A pull-to-refresh reloads from page 1, and load-more
 * fetches the next page. pageIndex is the shared state: the refresh and load-more listeners and
 * the retry button set or read it before asking the presenter for a page, and setData reads it to
 * choose between replacing and appending. Records go into incomeList, which is the same list the
 * adapter draws from. The header's right button opens a contact dialog.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.IncomeListBean;
import com.welrero.mvp.presenter.WithdrawDetailListPresenter;
import com.welrero.mvp.view.IncomeListDetailView;
import com.welrero.ui.adapter.IncomeListAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of withdrawal records. The presenter reports results through setData and switches the
 * screen state with showLoadingPage, showContentPage and showErrorPage.
 */
public class WithDrawListActivity extends BaseActivity implements IncomeListDetailView {
	@BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.loadingView)
	View loadingView;
	@BindView(R.id.net_err_lay)
	View net_err_lay;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.btn_head_layout_right)
	ImageView btn_head_layout_right;
	@BindView(R.id.empty_view)
	View empty_view;
	@BindView(R.id.tv_empty)
	TextView tv_empty;
    private IncomeListAdapter adapter;
	/**
	 * Page most recently requested. It starts at 1, load-more increments it before requesting, and
	 * refresh resets it to 1.
	 */
	private int pageIndex = 1;
	/**
	 * The same instance is handed to the adapter, so it is changed in place and never reassigned.
	 * Otherwise the adapter would keep showing a stale list.
	 */
	private List<IncomeListBean.list> incomeList = new ArrayList<>();
	
	@Override
	protected BasePresenter createPresenter() {
		// The screen's code casts presenter to WithdrawDetailListPresenter everywhere, so this
		// must return that type or a subclass.
		return createWithdrawPresenter();
	}

	/**
	 * Logs an analytics event named after the screen, then starts it with FLAG_ACTIVITY_NEW_TASK,
	 * which lets a non-Activity Context launch it.
	 */
	public static void start (Context context) {
		MobclickAgent.onEvent(context, "WithDrawListActivity");
		Intent intent = new Intent(context, WithDrawListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_incomelist;
	}

	@Override
	protected String getTitleText() {
		return "提现明细";
	}

	protected WithdrawDetailListPresenter createWithdrawPresenter () {
		return new WithdrawDetailListPresenter(this);
	}

	@Override
	protected void initData() {
		// The adapter and empty view are attached before the first page is requested below, so
		// setData always finds adapter set.
		StatusBarUtils.initToolbar(this, toolbar);
		StatusBarUtils.initRefreshLayout(this, smartRefreshLayout);
		toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
		btn_head_layout_right.setVisibility(View.VISIBLE);
		tv_empty.setText("您还没有提现记录,先去做任务吧!");
		adapter = new IncomeListAdapter(R.layout.adapter_incomedetail, incomeList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		recyclerView.setEmptyView(empty_view);

		((WithdrawDetailListPresenter) presenter).initData(pageIndex);
		smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			// load more: next page
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// pageIndex advances before the request is made. If that page fails, a fail_btn
				// retry requests the same advanced page again rather than the one before it.
				pageIndex += 1;
				((WithdrawDetailListPresenter) presenter).initData(pageIndex);
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Resetting to 1 makes setData clear the old items instead of appending to them.
				pageIndex = 1;
				((WithdrawDetailListPresenter) presenter).initData(pageIndex);
			}
		});
	}

	private void onBackClicked(View view) {
		finish();
	}

	@Override
	public void setData(List<IncomeListBean.list> data, int count) {
		// Both indicators are stopped on every result, even a null one, so neither spinner is left
		// running.
		smartRefreshLayout.finishLoadMore();
		smartRefreshLayout.finishRefresh();
		// A null list leaves the items and the load-more state as they were. An empty list on page
		// 1 still clears the items.
		if(data == null) return;
		if(pageIndex==1){
			incomeList.clear();
		}
		incomeList.addAll(data);
		adapter.notifyDataSetChanged();
		// count is the total reported with the data. Once the items held reach it, for example 20
		// >= 20, setEnableLoadMore(false) is called, and it is called again on every later page
		// that still satisfies this.
		if(incomeList.size() >= count){
			smartRefreshLayout.setEnableLoadMore(false);
		}
	}

	@Override
	public boolean isActive() {
		// Counts as active only while the list content is shown; showLoadingPage and showErrorPage both hide
		// it.
		return smartRefreshLayout.getVisibility() == View.VISIBLE;
	}


	/**
	 * fail_btn re-requests the current pageIndex rather than forcing page 1. The header's right
	 * button opens the contact dialog instead.
	 */
	@OnClick({R.id.btn_head_layout_right, R.id.fail_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fail_btn:
			((WithdrawDetailListPresenter) presenter).initData(pageIndex);
			break;
		case R.id.btn_head_layout_right:
			DialogUtils.showContactOfficial(WithDrawListActivity.this);
			break;
		default:
			break;
		}
	}

	/**
	 * showLoadingPage, showContentPage and showErrorPage each leave exactly one of loading, error and content
	 * visible.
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
	public String getType() {
		return null;
	}
}
