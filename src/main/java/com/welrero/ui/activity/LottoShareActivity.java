/*
 * Shows a share card with the user's avatar and sends a snapshot of the llShare layout to a WeChat
 * chat, the WeChat timeline or QQ. Each click takes a fresh bitmap with captureView. WeChat gets
 * the bitmap directly through ShareUtil. QQ receives it only after BitmapSaver writes it to a file
 * and returns a path.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.model.UserInfo;
import com.welrero.utils.BitmapSaver;
import com.welrero.utils.ShareUtil;
import com.welrero.utils.StatusBarUtils;

public class LottoShareActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivUserHeadPhoto)
    ImageView ivUserHeadPhoto;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    private ShareUtil shareUtil;

    public static void start(Context context) {
        Intent intent = new Intent(context, LottoShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        // Created here, so clicks depend on initData having run first.
        shareUtil = new ShareUtil(this);
        // An empty or null head image URL falls back to R.mipmap.icon.
        Glide.with(this)
                .load(TextUtils.isEmpty(UserInfo.getUserInfo().getHeadimg())? R.mipmap.icon : UserInfo.getUserInfo().getHeadimg())
                .into(ivUserHeadPhoto);
    }



    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.tv_wx, R.id.tv_friends, R.id.tv_qq})
    public void onViewClicked(View view) {
        // tv_friends maps to the WeChat timeline scene and tv_wx to the WeChat chat scene.
        switch (view.getId()) {
            case R.id.tv_friends:
                shareUtil.shareImage(SendMessageToWX.Req.WXSceneTimeline, captureView(llShare));
                break;
            case R.id.tv_wx:
                shareUtil.shareImage(SendMessageToWX.Req.WXSceneSession, captureView(llShare));
                break;
            case R.id.tv_qq:
                // If saving yields an empty or null path, QQ sharing is skipped without notice.
                String filePath = BitmapSaver.saveBitmapToPictures(this, captureView(llShare));
                if (!TextUtils.isEmpty(filePath)) {
                    shareUtil.shareImageToQQ(filePath);
                }
                break;
        }
    }

    /**
     * The view must already be laid out with a nonzero size, because Bitmap.createBitmap rejects
     * zero width or height. A 720×1280 view gives an ARGB_8888 bitmap of 720×1280×4 = 3,686,400
     * bytes.
     */
    public Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting the background first makes transparent parts of the layout come out in
        // color_2d2d58 instead of transparent.
        canvas.drawColor(ContextCompat.getColor(this, R.color.color_2d2d58));
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto_share;
    }
}
