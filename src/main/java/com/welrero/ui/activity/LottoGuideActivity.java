/*
 * Displays a fixed guide layout. Its only behaviour is toolbar setup and a back button that
 * finishes the activity; createPresenter returns null, so no presenter is attached.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.utils.StatusBarUtils;

public class LottoGuideActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity Context, such as
     * the application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LottoGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The toolbar field is bound before initData runs, so it is non-null here.
        StatusBarUtils.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }


    private void onBackClick(View view) {
        finish();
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
        return R.layout.activity_lotto_guide;
    }
}
