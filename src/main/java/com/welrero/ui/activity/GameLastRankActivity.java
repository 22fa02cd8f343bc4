/*
 * Shows a paged ranking for an earlier game round chosen by the "id" extra, together with the
 * user's own rank, the count above them, the round's date range and their avatar. A single page
 * counter is shared by pull-to-refresh, load-more, the "查看更多" label and the retry button; each one
 * calls initLastData on the presenter. showData clears the list for page 1, appends for later
 * pages, and then compares the server total with the loaded size to pick the label's text. The
 * show* methods switch between the content, error and loading layouts, and isActive reports
 * whether the content layout is showing.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.GameRankBean;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.presenter.GameRankPresenter;
import com.welrero.mvp.view.GameRankView;
import com.welrero.ui.adapter.GameRankAdapter;
import com.welrero.ui.customview.EmptyRecyclerView;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GameLastRankActivity extends BaseActivity implements GameRankView {
    @BindView(R.id.header)
    View header;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_my_rank)
    TextView tv_my_rank;
    @BindView(R.id.tv_my_above)
    TextView tv_my_above;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Stays 0 when the extra is absent or empty; a non-numeric id makes parseInt throw.
     */
    private int rankId = 0;
    @BindView(R.id.success_lay)
    View success_lay;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.recycleView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private GameRankAdapter adapter;
    /**
     * 1-based page number; a request always goes out with the value held here after it is changed.
     */
    private int page = 1;
    /**
     * The adapter is given this list itself, so showData only changes it and calls
     * notifyDataSetChanged.
     */
    private List<GameRankBean.RankingListBean> rankList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_last_rank;
    }
    @Override
    protected String getTitleText() {
        return null;
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    protected GameRankPresenter newPresenter() {
        return new GameRankPresenter(this);
    }
    @Override
    protected void initData() {
        StatusBarUtils.fitView(this,toolbar);
        StatusBarUtils.fitHeader(this,header);
        toolbar.setNavigationOnClickListener(v -> closePage(v));
        String id = getIntent().getStringExtra("id");
        if(!TextUtils.isEmpty(id)){
            rankId = Integer.parseInt(id);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameRankAdapter(R.layout.adapter_game_last_rank,rankList);
        recyclerView.setAdapter(adapter);
        // Swipe-driven loads pass false as the last argument, while the first load, the label tap
        // and retry pass true.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                ((GameRankPresenter) presenter).initLastData(page,rankId,false);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 so that showData replaces the list instead of
                // appending.
                page = 1;
                ((GameRankPresenter) presenter).initLastData(page,rankId,false);
            }
        });
        ((GameRankPresenter) presenter).initLastData(page,rankId,true);
        UserInfo userInfo = UserInfo.getUserInfo();
        // Show the user's avatar, or the app icon when none is set
        Glide.with(MyApplication.getInstance().getAppContext()).load(TextUtils.isEmpty(userInfo.getHeadimg())?R.mipmap.icon:userInfo.getHeadimg()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(iv);
    }
    private void closePage(View v){
        finish();
    }
    @Override
    public void showData(GameRankBean bean) {
        // smartRefreshLayout is null once unbind has cleared the fields, and then ending the
        // refresh and hideLoading are both skipped.
        if(smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            hideLoading();
        }
        // A null bean leaves the list as it was and shows the empty view; INVISIBLE hides the
        // label but keeps its space.
        if(bean==null){
            recyclerView.setEmptyView(empty_view);
            tv_more.setVisibility(View.INVISIBLE);
            return;
        }
        // total arrives as a string; a value that is not a number throws here before any view
        // changes.
        int count = Integer.parseInt(bean.total);

        tv_my_rank.setText(bean.my_data.rank);
        tv_my_above.setText(bean.my_data.above);
        // Page 1 replaces the old rows, and any later page is added after them.
        if(page==1){
            rankList.clear();
        }
        String start = TimeUtils.formatMonthDay(TimeUtils.parseDateToMillis(bean.start_at));
        String end = TimeUtils.formatMonthDay(TimeUtils.parseDateToMillis(bean.end_at));
        tv_date.setText(start+"-"+end);
        rankList.addAll(bean.ranking_list);
        adapter.notifyDataSetChanged();
        // For example, with total 25 and 20 rows loaded the label reads "查看更多"; after a load
        // brings the size to 25 it reads "已经到底了".
        tv_more.setText(count>rankList.size()?"查看更多":"已经到底了");
    }
    /**
     * The id is passed as a string and parsed in initData; NEW_TASK allows a non-Activity context
     * to launch the screen.
     */
    public static void start(Context context,String id) {
        Intent intent = new Intent(context,GameLastRankActivity.class);
        intent.putExtra("id",id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context,"GameLastRankActivity");
        context.startActivity(intent);
    }
    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.GONE);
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
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        success_lay.setVisibility(View.GONE);
    }
    /**
     * True only while the ranking content layout is visible.
     */
    @Override
    public boolean isActive() {
        return success_lay.getVisibility()==View.VISIBLE;
    }

    @OnClick({R.id.tv_more,R.id.iv_rank,R.id.fail_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_more:
                // The label text is the paging flag: another page is requested only while it still
                // reads "查看更多".
                if(tv_more.getText().equals("查看更多")){
                    page++;
                    showLoading();
                    ((GameRankPresenter) presenter).initLastData(page,rankId,true);
                }
                break;
            case R.id.iv_rank:
                // Opens RuningTaskActivity with 0 as its second argument.
                RuningTaskActivity.start(this,0);
                break;
            case R.id.fail_btn:
                ((GameRankPresenter) presenter).initLastData(page,rankId,true);
                break;
        }
    }
}
