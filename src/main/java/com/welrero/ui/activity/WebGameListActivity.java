/*
 * Screen that lists web games with their total reward, supports pull-to-refresh, and opens a
 * ranking screen for a tapped game. WebGameListPresenter loads the data and drives the view
 * through showData and the three page-state methods. The adapter renders the gameList field, which
 * is the one list shared with the adapter and is refilled in place. The back button closes the
 * screen, and both the all-games text and the reward banner open NanFengGameActivity.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.WebGameListBean;
import com.welrero.mvp.presenter.WebGameListPresenter;
import com.welrero.mvp.view.WebGameListView;

import java.util.ArrayList;
import java.util.List;

public class WebGameListActivity extends BaseActivity implements WebGameListView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.ivMoreAward)
    ImageView ivMoreAward;
    @BindView(R.id.tvAllGame)
    TextView tvAllGame;

    /**
     * Backing list of the adapter; showData clears and refills it rather than replacing it, so the
     * adapter and the item-click handler keep seeing the current data.
     */
    private List<WebGameListBean> gameList = new ArrayList<>();

    private WebGameListAdapter adapter;
    @Override
    protected String getTitleText(){
        return null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_game_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createGameListPresenter();
    }

    @Override
    protected void initData() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new WebGameListAdapter(R.layout.adapter_web_game_task_list_item,gameList);
        Glide.with(MyApplication.getInstance().getAppContext()).load(R.mipmap.web_game_list_bg).into( ivMoreAward);
        recycleView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Position i indexes gameList directly, which holds because the adapter was built over
        // that same list.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) ->
                WebGameRankActivity.start(WebGameListActivity.this,gameList.get(i).getGame_id()));
        ((WebGameListPresenter)presenter).initData();
        ibBack.setOnClickListener(this::onBackClick);
        tvAllGame.setOnClickListener(this::onAllGameClick);
        ivMoreAward.setOnClickListener(this::onMoreAwardClick);
    }

    protected WebGameListPresenter createGameListPresenter(){
        return new WebGameListPresenter(this);
    }

    private void onRefresh(RefreshLayout refreshLayout){
        ((WebGameListPresenter)presenter).initData();
    }

    private void onBackClick(View v){
        finish();
    }

    private void onAllGameClick(View v){
        NanFengGameActivity.start(this);
    }

    private void onMoreAwardClick(View v){
        NanFengGameActivity.start(this);
    }

    @Override
    public void showData(List<WebGameListBean> gameList) {
        // finishRefresh is called on every delivery, the first load included, so a pull in
        // progress stops once data arrives.
        smartRefreshLayout.finishRefresh();
        this.gameList.clear();
        this.gameList.addAll(gameList);
        adapter.notifyDataSetChanged();
    }

    /**
     * showLoadingPage, showContentPage and showErrorPage each show exactly one of the three views: loading, content
     * or network error.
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
    public boolean isActive(){
        // The screen counts as active only while the refresh layout is visible, that is, after
        // showContentPage and before showLoadingPage or showErrorPage.
        return smartRefreshLayout.getVisibility()==View.VISIBLE;
    }

    public class WebGameListAdapter extends BaseQuickAdapter<WebGameListBean, BaseViewHolder> {

        public WebGameListAdapter(int layoutResId, List<WebGameListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WebGameListBean item) {
            ImageView imageView = helper.getView(R.id.ivGameIcon);
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(item.getGame_icon()).into( imageView);
            addChildClickViewIds(R.id.ivGameIcon);
            helper.setText(R.id.tvGameName,item.getGame_name());
            // The reward is shown as the raw value followed by 元; for example, all_reward "12.5"
            // gives "12.5元".
            helper.setText(R.id.tvReward,item.getAll_reward()+"元");
        }
    }
}
