/*
 * Settings screen that shows the app version, the cache size and a marker for a pending update,
 * and sends taps on its rows to a site page, the agreement page, the
 * BindWXOfficialAccountsActivity screen, logout, package and cache cleanup, or an update check.
 * AboutActivity_ViewBinding binds the views and forwards every row click to onClick. An update
 * check runs through the UpdatePresenter returned by createPresenter: onClick shows loading and
 * calls update, and the presenter answers through initUpdateData, which hides loading and passes
 * the result to the dialog built in initData.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.application.MyApplication;
import com.welrero.update.download.DownloadManager;
import com.welrero.network.VersionUpdateDialog;
import com.welrero.mvp.model.UpdateBean;
import com.welrero.mvp.presenter.UpdatePresenter;
import com.welrero.mvp.view.UpdateView;
import com.welrero.utils.CacheUtils;
import com.welrero.utils.ClickThrottle;
import com.welrero.utils.FileUtils;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ToastUtils;
import com.welrero.utils.ActivityUtils;

/**
 * 关于页
 */

public class AboutActivity extends BaseActivity implements UpdateView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.new_version_iv)
    View new_version_iv;

    private VersionUpdateDialog updateDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers holding a non-activity Context launch the screen; an
     * analytics event named after the screen is recorded after the launch request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        MobclickAgent.onEvent(context, "AboutActivity");
    }

    @Override
    protected BasePresenter createPresenter() {
        return createUpdatePresenter();
    }

    /**
     * onClick casts the inherited presenter field back to UpdatePresenter, which holds only
     * because createPresenter returns the object made here.
     */
    protected UpdatePresenter createUpdatePresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        // The marker copies a static flag on VersionUpdateDialog once, at setup, so it does not
        // follow later changes of that flag while the screen stays open.
        new_version_iv.setVisibility(VersionUpdateDialog.updateAvailable?View.VISIBLE:View.GONE);
        updateDialog = new VersionUpdateDialog(true ,this);
        tv_version_name.setText(ActivityUtils.getVersionName());
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        refreshCacheSize();
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @OnClick({R.id.official_site_lay, R.id.layout_exit, R.id.layout_clear_cache,R.id.layout_clean, R.id.layout_agreement, R.id.layout_wx,R.id.check_update_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.official_site_lay:
                WebviewActivity.start(this,"橙赚官网","http://www.official-site.example/default.htm","normaltype");
                break;
            case R.id.layout_exit:    //退出登录
                // Logout happens only on the positive button, through MyApplication.logout; the
                // negative handler is empty, so cancelling just closes the dialog.
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setMessage("确定退出当前账号吗?")
                        .setNegativeButton("取消", (dialog, which) -> onLogoutCancel(dialog, which))
                        .setPositiveButton("确定", (dialog, which) -> onLogoutConfirm(dialog, which)).create()
                        .show();
                break;
            case R.id.layout_agreement:
                WebviewActivity.start(this, "服务协议", "file:////android_asset/xieyi.html", "normaltype");
                break;
            case R.id.layout_wx:
                startActivity(BindWXOfficialAccountsActivity.createIntent(this));
                break;
            case R.id.layout_clean:
                FileUtils.deleteFiles(DownloadManager.getDownloadDir(), false);
                ToastUtils.showShortToast("已删除所有安装包");
                break;
            case R.id.layout_clear_cache:
                CacheUtils.clearAllCache(this);
                refreshCacheSize();
                break;
            case R.id.check_update_lay://检查更新
                // Quick repeat taps are dropped by ClickThrottle before any request starts, in
                // addition to the debouncing listener set in the binding class.
                if(ClickThrottle.isFastClick()){
                    return;
                }
                showLoading();
                ((UpdatePresenter)presenter).update();
                break;

            default:
                break;
        }
    }

    //退出登录不做任何操作
    private static void onLogoutCancel(DialogInterface dialog, int which) {

    }

    //确定退出登录
    private static void onLogoutConfirm(DialogInterface dialog, int which) {
        //退出登录
        MyApplication.getInstance().logout();
    }

    private void refreshCacheSize() {
        try {
            // If computing the size throws, the trace is printed and the label keeps its previous
            // text.
            tv_cache_size.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initUpdateData(UpdateBean updateBean) {
        hideLoading();
        // Ends the loading state begun in onClick, then hands this activity and the bean to the
        // dialog's checkUpdate.
        updateDialog.checkUpdate(this, updateBean);
    }

    @Override
    public void updateError(String errorMsg) {

    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
