/*
 * Binds the user's daily tasks to rows that show a price, an app name, a status and an icon. A tap
 * goes through openDetail to the daily task detail screen for that ad and day.
 */
package com.welrero.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.MyDailyTaskBean;
import com.welrero.ui.activity.DailyTaskDetailActivity;

import java.util.List;

public class DailyTaskAdapter2 extends BaseQuickAdapter<MyDailyTaskBean, BaseViewHolder> {
    public DailyTaskAdapter2(int layoutResId, List<MyDailyTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDailyTaskBean item) {
        // Blank fields show as empty text, except status, which falls back to "继续任务" when the item
        // has none.
        helper.setText(R.id.tv_price, TextUtils.isEmpty(item.price) ? "" : item.price+"元")
                .setText(R.id.tv_appName, TextUtils.isEmpty(item.app_name) ? "" : "《"+item.app_name+"》")
                .setText(R.id.tv_status, TextUtils.isEmpty(item.status) ? "继续任务" : item.status);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(iv_icon);
        helper.getView(R.id.contentView).setOnClickListener(v -> openDetail(item, v));
    }


    /**
     * day arrives as a string and must parse as an integer. A value like "" or "2a" makes parseInt
     * throw, the catch swallows the exception, and the tap does nothing.
     */
    private void openDetail(MyDailyTaskBean item, View v) {
        try {
            DailyTaskDetailActivity.start(getContext(),item.ad_id, Integer.parseInt(item.day));
        } catch (Exception e) {
        }
    }
}
