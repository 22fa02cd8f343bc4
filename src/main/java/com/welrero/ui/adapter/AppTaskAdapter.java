/*
 * Renders game tasks as rows that show a price, an app name and a rounded icon, and a tap on the
 * row's content view opens the detail screen for that task. Each bind replaces the click listener,
 * so a recycled row opens the item that is currently bound to it.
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
import com.welrero.mvp.model.GameTaskBean;
import com.welrero.ui.activity.GameTaskDetailActivity;

import java.util.List;

public class AppTaskAdapter extends BaseQuickAdapter<GameTaskBean, BaseViewHolder> {
    public AppTaskAdapter(int layoutResId, List<GameTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameTaskBean item) {
        // An empty all_price leaves the price blank instead of showing a bare "元". The name uses
        // title and falls back to name when title is empty, so an empty title with name "Foo"
        // gives "《Foo》".
        helper.setText(R.id.tv_price, TextUtils.isEmpty(item.all_price) ? "" : item.all_price+"元")
                .setText(R.id.tv_appName, "《"+(TextUtils.isEmpty(item.title)?item.name:item.title)+"》");
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(iv_icon);
        helper.getView(R.id.contentView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameTaskDetailActivity.start(MyApplication.getInstance().getAppContext(),item.id);
            }
        });
    }
}
