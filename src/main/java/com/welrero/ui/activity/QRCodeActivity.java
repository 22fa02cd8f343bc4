/*
 * Shows the signed-in user's QR code, avatar and nickname, and offers sharing and saving. initData
 * reads UserInfo once and builds the QR bitmap from its dirname with the app logo inside. It keeps
 * both the bitmap and dirname for onClick, which shares dirname to WeChat chat or timeline, calls
 * the QQ share, or saves the bitmap to the gallery. onDestroy recycles the bitmap.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.analytics.MobclickAgent;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.UserInfo;
import com.welrero.utils.BitmapSaver;
import com.welrero.utils.QRCodeUtil;
import com.welrero.utils.ShareUtil;
import com.welrero.utils.StatusBarUtils;
import com.welrero.utils.ToastUtils;

public class QRCodeActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.user_personal_qrcode_iv) ImageView iv_qrcode;
    @BindView(R.id.iv_wx) ImageView iv_wx;
    @BindView(R.id.tv_nickname) TextView tv_nickname;
    /**
     * Created in initData only when dirname is non-null; otherwise it stays null for the save
     * button and onDestroy.
     */
    private Bitmap qrCodeBitmap;
    private ShareUtil shareUtil;
    /**
     * Serves both as the QR content and as the shared value in both WeChat branches of onClick;
     * may be null.
     */
    private String dirname;

    public static void start(Context context) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(context, "QRCodeActivity");
        context.startActivity(intent);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "我的二维码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setTransparent(this, appBarLayout);
        // The background colour is set after the status bar is made transparent, so the app bar
        // paints behind it.
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.public_blue));
        shareUtil = new ShareUtil(this);
        UserInfo userInfo = UserInfo.getUserInfo();
        dirname = userInfo.getDirname();
        if (dirname != null) {
            qrCodeBitmap = QRCodeUtil.createQRCode(dirname, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
            iv_qrcode.setImageBitmap(qrCodeBitmap);
        }

        // An empty avatar URL falls back to the bundled icon.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(TextUtils.isEmpty(userInfo.getHeadimg()) ? R.mipmap.icon : userInfo.getHeadimg())
                .apply(RequestOptions.circleCropTransform())
                .into(iv_wx);
        tv_nickname.setText(userInfo.getNickname());

        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @OnClick({R.id.tv_wx, R.id.tv_friends, R.id.tv_qq, R.id.tv_save_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx:
                // Chat and timeline share the dirname with the same text.
                shareUtil.shareWebpage(SendMessageToWX.Req.WXSceneSession, this, dirname, "一元提现秒到账，每天签到白拿钱，海量任务赚不停！");
                break;
            case R.id.tv_friends:
                shareUtil.shareWebpage(SendMessageToWX.Req.WXSceneTimeline, this, dirname, "一元提现秒到账，每天签到白拿钱，海量任务赚不停！");
                break;
            case R.id.tv_qq:
                shareUtil.shareWebpageToQQ();
                break;
            case R.id.tv_save_photo:
                // Saves qrCodeBitmap as built in initData; a failed save shows no message.
                boolean saved = BitmapSaver.saveBitmap(this, qrCodeBitmap);
                if (saved) ToastUtils.showShortToast("二维码已保存至本地相册");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrCodeBitmap != null) {
            // Recycled after super.onDestroy; the bitmap must not be drawn or saved after this
            // point.
            qrCodeBitmap.recycle();
        }
    }
}
