/*
 * Lists past draw rounds page by page. Pull-to-refresh, load-more and a separate more button all
 * request pages through PastLottoQueryPresenter.initData(page, flag). pageNum is the shared
 * cursor: each path sets it before asking, showErrorPage steps it back, and showData uses it to
 * decide whether a response replaces or extends dataList, which the adapter shares. Tapping a row
 * opens LottoResultActivity for that item's id unless its status equals the literal checked in the
 * click handler.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.welrero.R;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.PastLottoQueryBean;
import com.welrero.mvp.presenter.PastLottoQueryPresenter;
import com.welrero.mvp.view.PastLottoQueryView;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PastLottoQueryActivity extends BaseActivity implements PastLottoQueryView{

    @Override protected String getTitleText() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPastLottoPresenter();
    }

    protected PastLottoQueryPresenter newPastLottoPresenter() {
        return new PastLottoQueryPresenter(this);
    }

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.success_lay)
    View success_lay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_view)
    View empty_view;
    private PastLottoAdapter adapter;

    /**
     * One-based page index: reset to 1 on refresh, incremented before each further request and
     * stepped back when a request fails, so a retry asks for the same page again.
     */
    private int pageNum = 1;

    /**
     * The adapter is built on this same list, so clear() on page 1 and adapter.addData both change
     * it, and size() counts the rows shown.
     */
    private List<PastLottoQueryBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_past_lotto_query;
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this,toolbar);
        StatusBarUtils.fitStatusBar(this,header);
        StatusBarUtils.setStatusBarStyle(this);

        toolbar.setNavigationOnClickListener(this::onBackClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing dataList directly keeps one list for the adapter and the activity, which is why
        // click positions index into dataList.
        adapter = new PastLottoAdapter(R.layout.layout_past_lotto_query_item, dataList);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page before requesting it; if the request fails,
                // showErrorPage undoes the step.
                pageNum++;
                ((PastLottoQueryPresenter) presenter).initData(pageNum, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so showData clears the list before adding the new
                // rows.
                pageNum = 1;
                ((PastLottoQueryPresenter) presenter).initData(pageNum, false);
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (!dataList.get(position).getStatus().equals("正在开奖")){
                    LottoResultActivity.start(PastLottoQueryActivity.this, dataList.get(position).getId());
                }
            }
        });

        ((PastLottoQueryPresenter) presenter).initData(pageNum, true);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    public boolean isActive() {
        return success_lay.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        success_lay.setVisibility(View.GONE);
    }

    @Override
    public void showContentPage() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        success_lay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {
        // Page 1 is never stepped below; for example, a failed request for page 3 leaves pageNum
        // at 2, so the next load-more asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        success_lay.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_more})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_more:
                // The button acts only while it shows the more text. It shows the loading
                // indicator that showData later hides.
                if (tv_more.getText().equals("查看更多")) {
                    pageNum++;
                    showLoading();
                    ((PastLottoQueryPresenter) presenter).initData(pageNum, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(PastLottoQueryBean data) {
        // Both refresh and load-more are ended whichever one started the request, and hideLoading
        // pairs with the showLoading from the more button.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            hideLoading();
        }
        // A null response shows the empty view and hides the more button, leaving dataList and
        // pageNum as they were.
        if (data == null) {
            recyclerView.setEmptyView(empty_view);
            tv_more.setVisibility(View.INVISIBLE);
            return;
        }

        // A total that is not a number counts as reached.
        int total = data.getTotal() != null && data.getTotal().matches("\\d{1,9}")
                ? Integer.parseInt(data.getTotal()) : 0;
        // Page 1 replaces the list and later pages append. For example, with a total of 25 and 10
        // items per response, page 3 brings the size to 25, which turns off load-more and hides
        // the button.
        if (pageNum == 1){
            dataList.clear();
        }
        adapter.addData(data.getData());
        // Load-more and the more button stop once the list holds the total.
        smartRefreshLayout.setEnableLoadMore(dataList.size() < total);
        tv_more.setVisibility(dataList.size() < total ? View.VISIBLE : View.INVISIBLE);
    }

    class PastLottoAdapter  extends BaseQuickAdapter<PastLottoQueryBean.DataBean, BaseViewHolder>{
        public PastLottoAdapter(int layoutResId, List<PastLottoQueryBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PastLottoQueryBean.DataBean item) {
            TextView textView = helper.getView(R.id.tvStatus);
            helper.setText(R.id.tvTime, item.getTime().isEmpty() ? "": item.getTime());
            helper.setText(R.id.tvPhase, item.getPhase().isEmpty() ? "": item.getPhase());
            helper.setText(R.id.tvReward, item.getWin_all_reward().isEmpty() ? "": item.getWin_all_reward());
            helper.setText(R.id.tvCount, item.getWin_count().isEmpty() ? "": item.getWin_count());
            // An empty status shows a fixed fallback label instead of a blank cell; the other
            // cells show their value as is.
            textView.setText(item.getStatus().isEmpty() ? "未参与" : item.getStatus());
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, PastLottoQueryActivity.class);
        // setFlags replaces any flags already on the intent with NEW_TASK, which lets a
        // non-Activity Context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
