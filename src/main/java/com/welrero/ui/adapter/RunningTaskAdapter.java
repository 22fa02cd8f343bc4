/*
 * Shows the icons of running tasks of three kinds in one list. All three registered view types
 * share one layout. The row's view type picks which nested bean (game, screenshot or daily task)
 * supplies the image URL, and Glide loads that URL with rounded corners.
 */
package com.welrero.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.RuningTaskBean;

import java.util.List;

public class RunningTaskAdapter extends BaseMultiItemQuickAdapter<RuningTaskBean, BaseViewHolder> {
    public RunningTaskAdapter(List<RuningTaskBean> data) {
        super(data);
        // The row's view type comes from the bean's item type, so in convert the values 1, 2 and 3
        // map to the game, screenshot and daily task beans.
        addItemType(1, R.layout.adapter_home_runingtask);
        addItemType(2, R.layout.adapter_home_runingtask);
        addItemType(3, R.layout.adapter_home_runingtask);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuningTaskBean item) {
        // Only the bean that matches the type is read; for type 2, for example, gameTaskBean is
        // never touched and need not be set.
        switch (helper.getItemViewType()) {
            case 1:
                ImageView gameIcon = helper.getView(R.id.image);
                Glide.with(MyApplication.getInstance().getAppContext()).load(item.gameTaskBean.app_image).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(gameIcon);
                break;
            case 2:
                ImageView screenshotIcon = helper.getView(R.id.image);
                Glide.with(MyApplication.getInstance().getAppContext()).load(item.screenshotTaskBean.app_image).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(screenshotIcon);
                break;
            case 3:
                ImageView dailyIcon = helper.getView(R.id.image);
                Glide.with(MyApplication.getInstance().getAppContext()).load(item.dailyTaskBean.app_image).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(dailyIcon);
                break;
        }
    }
}
