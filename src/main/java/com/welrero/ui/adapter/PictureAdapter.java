/*
 * Loads each screenshot string into an ImageView with Glide. A tap on an image opens
 * PicturesActivity with the full list, the tapped position, and the tapped view.
 */
package com.welrero.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.ui.activity.PicturesActivity;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PictureAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView iv_screenshot = holder.getView(R.id.iv_screenshot);
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(item)
                .into(iv_screenshot);

        iv_screenshot.setOnClickListener(v -> openPreview(holder, iv_screenshot, v));
    }

    private void openPreview(BaseViewHolder holder, ImageView iv_screenshot, View v) {
        // getContext is cast to Activity, so the list must live in an Activity context or the tap
        // throws ClassCastException. The position is read at tap time, not bind time.
        PicturesActivity.start((Activity) getContext(), getData(), holder.getPosition(), iv_screenshot);
    }
}
