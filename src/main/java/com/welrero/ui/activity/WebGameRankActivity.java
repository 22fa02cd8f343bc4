/*
 * Shows a game's leaderboard for today or yesterday, together with the user's own rank, score and
 * avatar and a countdown, and lets the user open the game or claim a reward. initData builds the
 * tabs and wires the listeners. Every tab change, pull-to-refresh and onResume asks the presenter
 * for data using the current gameId and dayType. The presenter answers through showData, which
 * fills the header, stores the reward-button state, rule text and game link in fields, and refills
 * the list the adapter shares. Award clicks read that stored state to choose between opening the
 * game and requesting the reward, and a successful claim arrives in getRankRewardSuccess.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.TabEntity;
import com.welrero.mvp.model.WebGameRankBean;
import com.welrero.mvp.presenter.WebGameRankPresenter;
import com.welrero.mvp.view.WebGameRankView;
import com.welrero.ui.adapter.WebGameRankAdapter;
import com.welrero.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class WebGameRankActivity extends BaseActivity<WebGameRankPresenter> implements WebGameRankView{

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tvCountdown)
    CountdownView tvCountdown;
    @BindView(R.id.tvMyRank)
    TextView tvMyRank;
    @BindView(R.id.tvMyScore)
    TextView tvMyScore;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.btAward)
    Button btAward;
    @BindView(R.id.btStart)
    Button btStart;
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.ivUserHeadPhoto)
    ImageView ivUserHeadPhoto;

    /**
     * Built in initData over rankList, so the adapter and this activity share one list object that
     * showData changes in place before notifying.
     */
    private WebGameRankAdapter rankAdapter;
    private List<WebGameRankBean.RankListBean> rankList = new ArrayList<>();
    /**
     * initData walks this array by index and reads the icon arrays at the same positions, so both
     * icon arrays must be at least this long; only their first two entries are used.
     */
    private String[] tabTitles = {"",""};
    private int[] unselectedIcons = new int[]{0, 0, 0, 0};
    private int[] selectedIcons = new int[]{0, 0, 0, 0};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String gameId = "";
    private String gameLink = "";
    private String dayType = "today";   // 榜单类型
    /**
     * Overwritten from my_score.reward_button on every showData, and read by onAwardClick.
     */
    private String rewardButton = "go_to_game";   //按钮状态 got / go_to_game / 其他为可领取
    /**
     * Raw HTML from the last response; while it is empty, tapping the rule text does nothing.
     */
    private String rankRule = "";   //规则
    /**
     * Shown in the reward dialog after a successful claim; the whole success handling is skipped
     * while it is empty.
     */
    private String reward = "";

    @Override
    protected WebGameRankPresenter createPresenter() {
        return new WebGameRankPresenter(this);
    }

    /**
     * NEW_TASK lets a caller without an Activity context open this screen; the id is stored under
     * the same key that initData reads back.
     */
    public static void start(Context context, String gameId) {
        Intent intent = new Intent(context, WebGameRankActivity.class);
        intent.putExtra("", gameId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_game_rank;
    }

    @Override
    protected void initData() {

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i],
                    selectedIcons[i],
                    unselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);

        gameId = getIntent().getStringExtra("");
        // Replaced by game_link from the response on the first showData.
        gameLink = getIntent().getStringExtra("link");
        rankAdapter = new WebGameRankAdapter(R.layout.adapter_game_last_rank,rankList);
        recycleView.setAdapter(rankAdapter);
        // The layout stays in its refreshing state until showData calls finishRefresh.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 maps to "today" and every other position to "yesterday". Reselecting the
                // current tab sends no request, because onTabReselect is empty.
                if (position == 0){
                    dayType = "today";
                }else {
                    dayType = "yesterday";
                }
                presenter.initData(gameId,dayType);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ibBack.setOnClickListener(v -> onBackClick(v));
        btStart.setOnClickListener(v -> onStartClick(v));
        btAward.setOnClickListener(v -> onAwardClick(v));
        tvRule.setOnClickListener(v -> onRuleClick(v));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.initData(gameId,dayType);
    }

    private void onBackClick(View view){
        finish();
    }

    private void onStartClick(View view){
        GameWebActivity.start(this,gameLink);
    }

    private void onAwardClick(View view){
        // Only the exact value "go_to_game" opens the game. "got" and any other value send a
        // reward request for gameId.
        if (rewardButton.equals("go_to_game")){
            GameWebActivity.start(this,gameLink);
        }else {
            presenter.getRankReward(gameId);
        }
    }

    private void onRuleClick(View view){
        if (!TextUtils.isEmpty(rankRule)){
            // Html.fromHtml turns the markup into styled text, and String.valueOf flattens it, so
            // the dialog receives the text with its tags removed.
            DialogUtils.showRankRule(this,String.valueOf(Html.fromHtml(rankRule)));
        }
    }

    @Override
    public void showData(WebGameRankBean bean) {
        // The field is null once the views are unbound, so a response that arrives late skips
        // finishing the refresh.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            hideLoading();
        }
        rankList.clear();
        tvGameName.setText(TextUtils.isEmpty(bean.getGame_name()) ? "" : bean.getGame_name());
        WebGameRankBean.MyScoreBean myScore = bean.getMy_score();
        rewardButton = myScore.getReward_button();
        reward = myScore.getReward();
        // The three button states: "got" and "go_to_game" both disable the button with the grey
        // background, and any other value, such as a claimable state, enables it with the active
        // background.
        if (myScore.getReward_button().equals("got")){
            btAward.setEnabled(false);
            btAward.setText("");
            btAward.setBackgroundResource(R.drawable.shape_web_game_rank_award_bt_got_bg);
        }else if (myScore.getReward_button().equals("go_to_game")){
            btAward.setEnabled(false);
            btAward.setBackgroundResource(R.drawable.shape_web_game_rank_award_bt_got_bg);
            btAward.setText("");
        }else {
            btAward.setEnabled(true);
            btAward.setBackgroundResource(R.drawable.shape_web_game_rank_award_bt_bg);
            btAward.setText("");
        }
        rankRule = bean.getRank_role();
        gameLink = bean.getGame_link();
        Glide.with(MyApplication.getInstance().getAppContext()).load(
                TextUtils.isEmpty(myScore.getHeadimg()) ? R.mipmap.icon : myScore.getHeadimg())
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(ivUserHeadPhoto);
        tvMyScore.setText(myScore.getScore()+"");
        // rank and all_rank must be numeric strings, or parseInt throws. For example, rank 0 or
        // rank 12 with all_rank 10 shows the unranked text, while rank 3 with all_rank 10 shows
        // "3".
        int myRank = Integer.parseInt(myScore.getRank());
        if (myRank == 0 || myRank > Integer.parseInt(myScore.getAll_rank())){
            tvMyRank.setText("我的排名：未上榜");
        }else {
            tvMyRank.setText(myScore.getRank()+"");
        }
        rankList.addAll(bean.getRank_list());
        // time is in seconds and the view takes milliseconds, so "3600" starts a one-hour
        // countdown; each response restarts it.
        tvCountdown.start(Long.parseLong(bean.getTime()) * 1000);
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRankRewardSuccess(Object o) {
        // Puts the button into the claimed look locally, without waiting for the next showData.
        if (!TextUtils.isEmpty(reward)){
            DialogUtils.showWebRankReward(this,reward+"");
            btAward.setEnabled(false);
            btAward.setText("");
            btAward.setBackgroundResource(R.drawable.shape_web_game_rank_award_bt_got_bg);
        }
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

    @Override
    public boolean isActive() {
        // Reports the screen as active only while the content layout is visible, not while the
        // loading or error page is showing.
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen becomes visible, including right after initData and on
        // return from the game, so rank and score stay current.
        presenter.initData(gameId,dayType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; the next showData restarts it from the
        // server's remaining time.
        tvCountdown.stop();
    }
}
