/*
 * Shows the outcome of one draw period, chosen by an id passed through the intent. initData sets
 * up the toolbar and a win-list adapter, then asks a LottoResultBeanPresenter to load that id. The
 * presenter reports back through the LottoResultView methods: the three show-page methods switch
 * between the loading, error and content layers, and showData fills the texts and list. isActive
 * reports whether the content layer is visible.
 */
package com.welrero.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.LottoResultBean;
import com.welrero.mvp.presenter.LottoResultBeanPresenter;
import com.welrero.mvp.view.LottoResultView;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class LottoResultActivity extends BaseActivity implements LottoResultView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.success_lay)
    View success_lay;
    @BindView(R.id.tvPhase)
    TextView tvPhase;
    @BindView(R.id.tvBonus)
    TextView tvBonus;
    @BindView(R.id.tvJackpot)
    TextView tvJackpot;
    @BindView(R.id.tvBonusNumber)
    TextView tvBonusNumber;
    @BindView(R.id.TvIsReward)
    TextView TvIsReward;
    @BindView(R.id.tvMyTicket)
    TextView tvMyTicket;
    @BindView(R.id.tvMyTicketLast)
    TextView tvMyTicketLast;
    @BindView(R.id.tvJoinNumber)
    TextView tvJoinNumber;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Created in initData over winList; showData appends rows to it.
     */
    private ResultAdapter adapter;
    /**
     * Shared with the adapter as its backing list, so rows added through the adapter end up here.
     */
    private List<LottoResultBean.WinListBean> winList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // initData casts presenter to LottoResultBeanPresenter, so any override of newPresenter
        // must return that type.
        return newPresenter();
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LottoResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read back in initData under the same "id" key.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    protected LottoResultBeanPresenter newPresenter() {
        return new LottoResultBeanPresenter(this);
    }


    @Override
    protected void initData() {
        toolbar.setNavigationOnClickListener(this::onBackClick);
        // The id may be null if the activity was started without the extra; it is passed to the
        // presenter unchanged.
        String id = getIntent().getStringExtra("id");
        StatusBarUtils.setupToolbar(this, toolbar);
        // The adapter must exist before the presenter is asked to load, because showData calls
        // adapter.addData.
        adapter = new ResultAdapter(R.layout.layout_lotto_result_item, winList);
        recycleView.setAdapter(adapter);
        ((LottoResultBeanPresenter) presenter).initData(id);
    }


    private void onBackClick(View view) {
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showData(LottoResultBean bean) {
        if (bean != null) {
            String phase = bean.getPhase();
            String singleReward = bean.getSingle_reward();
            String allReward = bean.getAll_reward();
            String winCount = bean.getWin_count();
            String codeCount = bean.getAll_code_count();
            String joinCount = bean.getAll_member_count();
            // Each getter must return a non-null string here; only empty strings are replaced. For
            // example, an empty phase becomes "000000" and shows as 第000000期.
            phase = phase.isEmpty() ? "000000" : phase;
            singleReward = singleReward.isEmpty() ? "0.00" : singleReward;
            allReward = allReward.isEmpty() ? "0.00" : allReward;
            winCount = winCount.isEmpty() ? "0" : winCount;
            codeCount = codeCount.isEmpty() ? "0" : codeCount;
            joinCount = joinCount.isEmpty() ? "0" : joinCount;
            // Rows are appended to whatever the adapter already holds, not replaced.
            if (bean.getWin_list() != null && !bean.getWin_list().isEmpty()) {
                adapter.addData(bean.getWin_list());
            }
            if (bean.getMy_code() != null && !bean.getMy_code().isEmpty()) {
                List<String> myTickets = bean.getMy_code();
                // At most two codes are shown. One code fills only tvMyTicket, exactly two also
                // reveal tvMyTicketLast, and three or more show just the first and leave
                // tvMyTicketLast unchanged.
                if (myTickets.size() == 2) {
                    tvMyTicketLast.setVisibility(View.VISIBLE);
                    tvMyTicketLast.setText(myTickets.get(1));
                }
                tvMyTicket.setText(myTickets.get(0));
            } else {
                tvMyTicket.setText("您没有奖券");
            }
            tvPhase.setText("第" + phase + "期");
            tvBonus.setText("奖金：" + singleReward);
            tvJackpot.setText("奖池：" + allReward);
            tvBonusNumber.setText("份数：" + winCount);
            // Only the exact string "1" counts as a win and gets the red colour; any other
            // non-null value shows the not-won text in the default colour.
            if (bean.getIs_reward().equals("1")) {
                TvIsReward.setText("已中奖");
                TvIsReward.setTextColor(ContextCompat.getColor(this, R.color.color_d8001f));
            } else {
                TvIsReward.setText("本期未中奖");
            }
            // joinCount comes from all_member_count and codeCount from all_code_count. For
            // example, 12 members with 30 codes give "12人参加，已发放奖券30张".
            tvJoinNumber.setText(joinCount + "人参加，已发放奖券" + codeCount + "张");

        }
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

        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        success_lay.setVisibility(View.GONE);

    }

    @Override
    public boolean isActive() {
        // True only while the content layer is showing, that is after showContentPage and before
        // the loading or error page replaces it.
        return success_lay.getVisibility() == View.VISIBLE;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_result;
    }

    /**
     * Fills one row per winner from layout_lotto_result_item: the member id goes into tvUserName
     * and the code into tvUserMobile, with no defaults.
     */
    private class ResultAdapter extends BaseQuickAdapter<LottoResultBean.WinListBean, BaseViewHolder> {
        public ResultAdapter(int layoutResId, List<LottoResultBean.WinListBean> winList) {
            super(layoutResId, winList);
        }

        @Override
        protected void convert(BaseViewHolder helper, LottoResultBean.WinListBean item) {
            ImageView ivUserHeadPhoto = helper.getView(R.id.ivUserHeadPhoto);

            helper.setText(R.id.tvUserName, item.getMember_id());
            helper.setText(R.id.tvUserMobile, item.getCode());
            // Uses the application context, so Glide ties the request to the application's
            // lifecycle instead of this activity's. An empty or null head image falls back to
            // R.mipmap.icon, and both are cropped to a circle.
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(TextUtils.isEmpty(item.getHead_img()) ? R.mipmap.icon : item.getHead_img())
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(ivUserHeadPhoto);

        }
    }
}
