/*
 * Binds each daily task in the home alert list to a row: the task's nested ad supplies the app
 * name and an icon URL, and Glide loads that URL into the row's icon with 5-pixel rounded corners.
 */
package com.welrero.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.HomeAlertDailyTaskBean;

import java.util.List;

public class AlertTaskAdapter extends BaseQuickAdapter<HomeAlertDailyTaskBean.Task, BaseViewHolder> {
    public AlertTaskAdapter(int layoutResId, List<HomeAlertDailyTaskBean.Task> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAlertDailyTaskBean.Task item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        helper.setText(R.id.tv_appName, item.ad.app_name);
        // Glide is bound to the application context here, so the image load is not tied to the
        // lifecycle of the hosting screen.
        Glide.with(MyApplication.getInstance().getAppContext()).load(item.ad.app_image).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(imageView);

    }
}
