/*
 * Shows a summary of the user's invitations and sends taps on to the related screens. initData
 * sets up the toolbar, status bar padding, refresh and back handling, loads the invite button
 * image, then asks invitePresenter to load. Pull-to-refresh and the retry button repeat that same
 * load. The presenter answers through the InviteView callbacks: the show methods swap the loading,
 * content and error layouts, and the setters fill the labels, store the invite code and dirname in
 * the shared UserInfo and persist them, and keep the inviteMan flag for the invite dialog.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.UserInfo;
import com.welrero.mvp.presenter.InvitePresenter;
import com.welrero.mvp.view.InviteView;
import com.welrero.ui.customview.NoScrollview;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;

public class InviteActivity extends BaseActivity implements InviteView {

    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btn_invite)
    ImageView btn_invite;
    @BindView(R.id.invite_total_tv)
    TextView invite_total_tv;
    @BindView(R.id.invite_person_total_tv)
    TextView invite_person_total_tv;
    @BindView(R.id.tv_invitecode)
    TextView tv_invitecode;
    @BindView(R.id.scrollView)
    NoScrollview scrollView;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds "0" until setIsInviteMan runs, and is passed unchanged to DialogUtils.showInviteDaren
     * when btn_invite is tapped.
     */
    private String inviteMan="0";

    /**
     * Every load in this activity goes through this instance: the first load in initData,
     * pull-to-refresh and the retry button.
     */
    private InvitePresenter invitePresenter = new InvitePresenter(this);

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected InvitePresenter newPresenter() {
        return new InvitePresenter(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context. The
     * analytics event is logged before the activity starts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context,"InviteActivity");
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        StatusBarUtils.fitStatusBar(this, header);
        // Pull-to-refresh reruns the same full load as the first one at the end of initData.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        toolbar.setNavigationOnClickListener(this::onBackClick);

        // Glide is given the application context, so this request follows the application's
        // lifecycle rather than this activity's.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(R.mipmap.btn_yq_anniu)
                .into(btn_invite);
        invitePresenter.initData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        invitePresenter.initData();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * These clicks arrive through the debounced listeners that the binding class attaches, one per
     * id listed here.
     */
    @OnClick({R.id.fail_btn, R.id.lay2, R.id.lay3,R.id.tv_invite1, R.id.tv_invite2,R.id.btn_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_btn://加载失败
                invitePresenter.initData();
                break;
            case R.id.lay2:
                InviteRecordActivity.start(this);
                break;
            case R.id.lay3://邀请收益
                // Passes whatever text the total label shows at tap time. Before
                // setInviteIncomeTotalMoney has run, that is the layout's initial text.
                InviteDetailActivity.start(this, invite_total_tv.getText().toString());
                break;
            case R.id.tv_invite1:
            case R.id.tv_invite2:
                QRCodeActivity.start(this);//二维码分享
                break;
            case R.id.btn_invite:
                DialogUtils.showInviteDaren(this,inviteMan);
                break;
        }
    }

    @Override
    public void showLoadingPage() {
        // showLoadingPage, showContentPage and showErrorPage switch between the loading, content and error states.
        // Each field is null-checked because unbind sets the fields to null.
        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (null != net_err_lay) {
            net_err_lay.setVisibility(View.GONE);
        }

        if (null != smartRefreshLayout) {
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentPage() {
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        if (null != net_err_lay) {
            net_err_lay.setVisibility(View.GONE);
        }

        if (null != smartRefreshLayout) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorPage() {
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
        if (null != net_err_lay) {
            net_err_lay.setVisibility(View.VISIBLE);
        }
        if (null != smartRefreshLayout) {
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInviteCode(String inviteCode) {
        // The code is written into the shared UserInfo and saved before the label is touched, so
        // it is kept even when the views are already unbound.
        UserInfo.getUserInfo().setInvite_code(inviteCode);
        UserInfo.getUserInfo().saveInviteCode();
        if (null != tv_invitecode) {
            tv_invitecode.setText("我的邀请码：" + inviteCode);
        }
    }

    @Override
    public void setShareDrCode(String dirname) {
        // Only stored and saved; nothing on this screen shows the dirname.
        UserInfo.getUserInfo().setDirname(dirname);
        UserInfo.getUserInfo().saveDirname();
    }

    @Override
    public void setInviteIncomeTotalMoney(String money) {
        if (null != invite_total_tv) {
            // TextUtils.isEmpty is true for both null and "", so a null amount becomes an empty
            // label.
            invite_total_tv.setText(TextUtils.isEmpty(money) ? "" : money);
        }
    }

    @Override
    public void setInviteIncomePendingMoney(String money) {

    }

    @Override
    public void setInviteUserTotal(String total) {
        if (smartRefreshLayout != null) {
            // Of the data callbacks, only this one finishes the refresh.
            smartRefreshLayout.finishRefresh();
        }
        if (null != invite_person_total_tv) {
            // Unlike the money label, the count is set as given, with no mapping for null.
            invite_person_total_tv.setText(total);
        }
    }

    @Override
    public void setIsInviteMan(String isInviteMan) {
        // Replaces the value that the next btn_invite tap passes to the dialog.
        inviteMan = isInviteMan;
    }

    @Override
    public boolean isActive() {
        // Returns false once unbind has cleared the field. Otherwise it is true only while the
        // content page is shown, so during the loading or error page it returns false.
        if (smartRefreshLayout == null) {
            return false;
        }
        return smartRefreshLayout.getVisibility() == View.VISIBLE;
    }
}
