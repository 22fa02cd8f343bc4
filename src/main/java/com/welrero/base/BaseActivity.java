package com.welrero.base;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.ActivityStack;
import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen that sets the layout, builds the presenter, binds views and, when a subclass opts
 * in, registers on the event bus; teardown runs in reverse in onDestroy.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P presenter;
    private cn.simonlee.widget.swipeback.SwipeBackHelper swipeBackHelper;

    public Unbinder unbinder;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData so subclasses see bound views, a presenter and the
        // title view.
        initView();
        initData();
        // titleView stays null when the layout has no view with that id, so the title is only set
        // when it exists.
        if (titleView != null) {
            titleView.setText(getTitleText());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("BaseActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaseActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销、析构
        if (needsEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // Unbinder.EMPTY is returned when nothing was bound, so it is skipped rather than unbound.
        if (null != unbinder && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityStack.getInstance().finishActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected boolean needsEventBus() {
        return false;
    }

    protected abstract P createPresenter();

    protected abstract String getTitleText();

    public TextView titleView;
    public void initView() {
        setContentView(getLayoutId());
        // The swipe-back layout is only created on KITKAT and later; the touch handlers check for
        // null, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            swipeBackHelper = new cn.simonlee.widget.swipeback.SwipeBackHelper(this);
            swipeBackHelper.setWindowBackgroundColor(android.R.color.transparent);
        }
        // The activity is pushed here and removed in onDestroy, so every created screen is tracked
        // until destroyed.
        ActivityStack.getInstance().push(this);
        presenter = createPresenter();
        unbinder = ButterKnife.bind(this);
        // EventBusUtil.register(this) 放在setContentView的后面，Presenter的初始化之后。
        if (needsEventBus()) {
            EventBusUtil.register(this);
        }
        titleView = findViewById(R.id.maintab_activity_head_middle);
    }


    @Override
    public void showError(ErrorInfo errorInfo) {
    }
    @Override
    public void showLoading() {
        // The dialog is built once and reused; it cannot be cancelled by the user, so only
        // hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
        }

        // Showing a dialog on a finishing activity is skipped to avoid a window error.
        if(!ActivityUtils.isActivityFinished(this)){
            loadingDialog.show();
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        onLoadingDismissed();
    }

    // A subclass can override this method to get OnDismissListener call back.
    protected void onLoadingDismissed() {
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(this, loadingDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusBaseBean eventBusBaseBean) {
        if (eventBusBaseBean != null) {
            onEventMessage(eventBusBaseBean);
        }
    }

    protected void onEventMessage(EventBusBaseBean eventBusBaseBean) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackHelper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            swipeBackHelper.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeBackHelper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            swipeBackHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
