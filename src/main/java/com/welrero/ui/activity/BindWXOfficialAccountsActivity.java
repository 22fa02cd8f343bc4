/*
 * Shows a screen for binding an official account through three buttons: one opens a guide dialog,
 * one opens a QR-code dialog, and one copies a fixed name to the clipboard, shows a toast and
 * opens another app by package name. The toolbar's back arrow and the system back key both set
 * result code 10086 with an empty intent before finishing, so a caller that started it for a
 * result sees the same code either way.
 */
package com.welrero.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.base.BasePresenter;
import com.welrero.base.BaseActivity;
import com.welrero.utils.ActivityUtils;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ToastUtils;

public class BindWXOfficialAccountsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Returns the intent without starting it. The analytics event is logged when the intent is
     * built, even if it is never used, and NEW_TASK lets a non-activity context launch it.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BindWXOfficialAccountsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "BindWXOfficialAccountsActivity");
        return intent;
    }

    /**
     * No presenter is used, so the base class receives null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        StatusBarUtils.initToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener((View v) -> onBackClick(v));
    }

    private void onBackClick(View v) {
        // Uses the same code and empty intent as onBackPressed, so leaving by arrow or by key
        // reports 10086.
        setResult(10086, new Intent());
        finish();
    }


    @Override
    protected String getTitleText() {
        return "绑定公众号";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wx_afficial_accounts;
    }

    @OnClick({R.id.btn_copy, R.id.btn_qr_code, R.id.btn_guide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guide:
                DialogUtils.showBindWxGuide(this);
                break;
            case R.id.btn_qr_code:
                DialogUtils.showWxOfficialQrcode(this);
                break;
            case R.id.btn_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, "示例公众号"));
                ToastUtils.showShortToast("复制成功,正在为您打开微信");
                ActivityUtils.openApp(this, "com.tencent.mm");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(10086, new Intent());
        // setResult is called before super.onBackPressed, so the result is already set when the
        // activity finishes.
        super.onBackPressed();
        finish();
    }
}
