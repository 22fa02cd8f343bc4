/*
 * Lottery screen that shows the current draw, the user's ticket codes and which action is
 * available: join, add a ticket, or wait. The status string that the presenter returns in showData
 * decides which action panel is visible. Join and add taps go through showRewardAd, which either
 * opens an interactive web ad or loads a reward video. A ticket code is then requested from the
 * presenter through getCode, triggered by a finished video, a download seen on resume, or an
 * event-bus message. getCodeResult reports the outcome and reloads the data. The fields status,
 * adReady and awaitingCodeDialog carry state between these callbacks.
 */
package com.welrero.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.GetLottoCodeBean;
import com.welrero.mvp.model.InteractiveListBean;
import com.welrero.mvp.model.LottoBean;
import com.welrero.mvp.presenter.LottoPresenter;
import com.welrero.mvp.view.LottoView;
import com.welrero.mvp.view.WatchVideoView;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.RewardVideoManager;
import com.welrero.utils.ToastUtils;

import java.util.List;
import java.util.Random;

public class LottoActivity extends BaseActivity<LottoPresenter> implements LottoView, WatchVideoView {

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.success_lay)
    View success_lay;
    @BindView(R.id.btQuery)
    Button btQuery;
    @BindView(R.id.tvPhase)
    TextView tvPhase;
    @BindView(R.id.tvJoinNumber)
    TextView tvJoinNumber;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.btGuide)
    Button btGuide;
    @BindView(R.id.tvRemainTime)
    CountdownView tvRemainTime;
    @BindView(R.id.ivJoin)
    ImageView ivJoin;
    @BindView(R.id.tvMyTicket)
    TextView tvMyTicket;
    @BindView(R.id.tvMyTicketLast)
    TextView tvMyTicketLast;
    @BindView(R.id.llJoin)
    LinearLayout llJoin;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llWait)
    LinearLayout llWait;
    public static void start(Context context) {
        Intent starter = new Intent(context, LottoActivity.class);
        // NEW_TASK lets callers start the screen from a Context that is not an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto;
    }

    @Override
    protected LottoPresenter createPresenter() {
        return new LottoPresenter(this);
    }

    @Override
    protected void initData() {
        // Loading with the application context ties the image request to the app's lifetime rather
        // than to this activity.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(R.mipmap.lotto_join).into(ivJoin);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In status "1", a download reported earlier through downloadSuccess earns a ticket once
        // the user returns to this screen. Without adReady, no code is requested here.
        if (status.equals("1")) {
            if (adReady) {
                if (adReady) {
                    presenter.getCode();
                } else {
                    DialogUtils.showNoLottoTicket(this);
                }
            }
        }

        presenter.initData();
        // Called on every resume, so the reward video manager's click count starts from zero for
        // each visit.
        RewardVideoManager.getInstance().resetClickCount();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @OnClick({R.id.btGuide, R.id.btQuery, R.id.ibBack, R.id.llJoin, R.id.llAdd, R.id.llShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btQuery:
                PastLottoQueryActivity.start(this);
                break;
            case R.id.btGuide:
                LottoGuideActivity.start(LottoActivity.this);
                break;
            case R.id.llJoin:
                showRewardAd();
                break;
            case R.id.llAdd:
                showRewardAd();
                break;
            case R.id.llShare:
                LottoShareActivity.start(LottoActivity.this);
                break;
        }
    }

    private String interactiveLink;
    private String interactiveId;
    /**
     * Read by onResume, showRewardAd and watchVideoSuccess. It holds "0" until the first showData
     * replaces it with the server's value.
     */
    private String status="0";  //0 参与   1增加奖券  2等待  3互动广告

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
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        success_lay.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        return success_lay.getVisibility() == View.VISIBLE;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showData(LottoBean bean) {
        if (bean != null) {
            tvPhase.setText("第" + bean.getPhase() + "期");
            // An empty member count shows as "0".
            tvJoinNumber.setText((bean.getActivity_member_count().isEmpty()?"0":bean.getActivity_member_count()) +"人参加，已发放奖券"+ bean.getActivity_code_count() + "张");
            tvAmount.setText("中奖金额： " + bean.getAll_reward() +"元");
            tvOpenTime.setText("开奖时间：" + bean.getOpen_reward_time() + "  奖励份数：" + bean.getReward_count() + "份");
            // remain_times is multiplied by 1000 because the countdown takes milliseconds, so
            // "3600" becomes 3,600,000 ms. A non-numeric value throws NumberFormatException.
            tvRemainTime.start(Long.parseLong(bean.getRemain_times()) * 1000L);
            status=bean.getStatus();
            switch (status){
                case "0":
                    // Records that the user started from the join state, so the first
                    // single-ticket result in status "1" can show the ticket dialog.
                    awaitingCodeDialog=true;
                    llJoin.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    llWait.setVisibility(View.GONE);

                case "3":
                    if (bean.getCode() != null) {
                        showTicketState(bean.getCode().size());
                    }
                    // Fetches the interactive ad links so that showRewardAd has a link to open in
                    // status "3".
                    presenter.initInteractiveList();
                    break;
                case "1":
                    llJoin.setVisibility(View.GONE);
                    llWait.setVisibility(View.GONE);
                    llAdd.setVisibility(View.VISIBLE);
                    tvTip.setText("观看视频点击下载即可再得一张奖券");
                    break;
                case "2":
                    llWait.setVisibility(View.VISIBLE);
                    llJoin.setVisibility(View.GONE);
                    llAdd.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            if (bean.getCode() != null) {
                List<String> codeList = bean.getCode();
                // The dialog appears only once, because the flag is cleared right after; later
                // refreshes that still show one ticket do not repeat it.
                if (codeList.size() == 1&&status.equals("1")&&awaitingCodeDialog) {
                    DialogUtils.showLottoTicketWithButtons(this, codeList.get(0));
                    awaitingCodeDialog=false;
                }
                // Only counts 0, 1 and 2 update the ticket labels; any other count leaves them
                // unchanged.
                switch (codeList.size()) {
                    case 0:
                        tvMyTicket.setText("您还没有奖券");
                        break;
                    case 1:
                        tvMyTicket.setText(codeList.get(0));
                        break;
                    case 2:
                        tvMyTicket.setText(codeList.get(0));
                        tvMyTicketLast.setText(codeList.get(1));
                        tvMyTicketLast.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Chooses the visible action panel from the number of ticket codes. A count of 0 shows join, 1
     * shows add with the interactive-ad tip, and 2 shows wait; any other count changes nothing.
     */
    private void showTicketState(int ticketCount) {
        switch (ticketCount) {
            case 0:
                llJoin.setVisibility(View.VISIBLE);
                llAdd.setVisibility(View.GONE);
                llWait.setVisibility(View.GONE);
                break;
            case 1:
                llJoin.setVisibility(View.GONE);
                llWait.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
                tvTip.setText("观看互动广告即可再得一张奖券");
                break;
            case 2:
                llWait.setVisibility(View.VISIBLE);
                llJoin.setVisibility(View.GONE);
                llAdd.setVisibility(View.GONE);
                break;
        }
    }

    private boolean awaitingCodeDialog=false;

    @Override
    public void getCodeResult(GetLottoCodeBean bean) {
        // A msg of "1" is treated as success, and data holds the code to show; otherwise msg
        // itself becomes the toast text.
        if (bean.msg.equals("1")) {
            DialogUtils.showLottoTicket(this, bean.data);
        } else {
            ToastUtils.showShortToast(bean.msg);
        }
        // Reloads so that the status and ticket list reflect the new code. Clearing adReady stops
        // the next resume from requesting another code for the same download.
        presenter.initData();
        adReady=false;
    }

    @Override
    public void interactiveResult(InteractiveListBean bean) {
        if (bean != null && bean.getLinks() != null) {
            List<InteractiveListBean.LinksBean> list = bean.getLinks();
            if (list.size() > 0) {
                // Picks one link uniformly at random; for example, with three links nextInt(3)
                // yields 0, 1 or 2. The link and the id are read from the same entry, so they stay
                // paired.
                int index = new Random().nextInt(list.size());
                interactiveLink = list.get(index).getLink();
                interactiveId=list.get(index).getId();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown while the screen is hidden. onResume calls initData, and the next
        // showData starts the countdown again.
        tvRemainTime.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adReady=false;
        awaitingCodeDialog=false;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected void onEventMessage(EventBusBaseBean messageEvent) {
        super.onEventMessage(messageEvent);
        // Event code 10010 starts the ad flow and 10011 requests a ticket code directly. These are
        // the same calls that the buttons and the video callback make.
        if (messageEvent.getCode() == 10010) {
            showRewardAd();
        }
        if (messageEvent.getCode() == 10011) {
            presenter.getCode();
        }
    }

    /**
     * Set only by downloadSuccess and consumed by onResume in status "1". getCodeResult,
     * showRewardAd and onDestroy clear it.
     */
    private  boolean  adReady=false;
    @Override
    public void downloadSuccess(int code) {
        adReady=true;
    }

    private void showRewardAd(){
        if(status.equals("3")){
            // interactiveLink and interactiveId stay null until interactiveResult has stored a
            // pick.
            WebviewActivity.startInteract(this, "互动广告", interactiveLink, "normaltype", true,interactiveId);
        }else {
            if(adReady){
                adReady=false;
            }

            // This activity is passed as the WatchVideoView, so the video manager reports back
            // through this activity's callbacks.
            RewardVideoManager.getInstance().loadRewardVideo(this,this,"activity1","REWARD_VIDEO_CODE_ID");
        }
    }

    @Override
    public void watchVideoSuccess() {
        // Joining: the watched video earns the first ticket.
        if (status.equals("0")) {
            // Any status other than "0" ignores a finished video here.
            presenter.getCode();
        }
    }
}
