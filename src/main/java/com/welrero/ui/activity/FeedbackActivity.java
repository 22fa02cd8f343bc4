/*
 * Collects a problem description and a contact email, refuses to submit while either is empty, and
 * passes both to a FeedbackPresenter for submission. initData adapts the toolbar and form to the
 * status bar, colours the toolbar, and wires the back arrow and the submit button. The three show*
 * methods of FeedbackView each leave exactly one of the spinner, the error layout and the form
 * visible. submitSuccess shows a thank-you toast and closes the page.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.presenter.FeedbackPresenter;
import com.welrero.mvp.view.FeedbackView;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ToastUtils;

public class FeedbackActivity extends BaseActivity implements FeedbackView{
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.net_err_lay)
    View net_err_lay;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.email_et)
    EditText email_et;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen; the analytics event is recorded before the launch.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,FeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context,"FeedbackActivity");
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
    @Override
    protected String getTitleText() {
        return "意见反馈";
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * Kept apart from createPresenter so the concrete type is visible; submitFeedback casts the
     * base presenter field back to FeedbackPresenter and relies on this returning one.
     */
    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(this);
    }
    @Override
    protected void initData() {
        StatusBarUtils.fitView(this,toolbar);
        StatusBarUtils.fitView(this,smartRefreshLayout);
        toolbar.setBackgroundResource(R.color.public_yellow);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        submit_btn.setOnClickListener(view -> submitFeedback(view));
    }
    private void onNavigationClick(View view) {
        finish();
    }
    /**
     * Content is checked before email, so when both are empty only the content snackbar appears;
     * neither value is trimmed, so text made only of spaces passes both checks.
     */
    private void  submitFeedback(View view){
        if(TextUtils.isEmpty(getContent())){
            ToastUtils.showSnackbar(smartRefreshLayout,"您还没有输入问题描述哦");
            return;
        }
        if(TextUtils.isEmpty(getEmail())){
            ToastUtils.showSnackbar(smartRefreshLayout,"您还没有输入联系邮箱哦");
            return;
        }
        ((FeedbackPresenter) presenter).submit(getContent(),getEmail());
    }
    /**
     * Loading state: only the spinner shows and the form stays hidden until showContentPage or showErrorPage
     * runs.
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
    public boolean isActive() {
        return false;
    }

    @Override
    public String getContent() {
        return content_et.getText().toString();
    }

    @Override
    public String getEmail() {
        return email_et.getText().toString();
    }

    /**
     * finish closes the form, so a successful submission leaves nothing to resubmit from this
     * page.
     */
    @Override
    public void submitSuccess() {
        ToastUtils.showShortToast("意见提交成功，谢谢您的反馈");
        finish();
    }
}
