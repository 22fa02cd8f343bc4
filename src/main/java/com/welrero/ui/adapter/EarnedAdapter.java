/*
 * Lists earnings records, and each row shows an amount, a note, a date, a sign and an app icon.
 */
package com.welrero.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.EarnedBean;

import java.util.List;

public class EarnedAdapter extends BaseQuickAdapter<EarnedBean.Data, BaseViewHolder> {
    public EarnedAdapter(int layoutResId, List<EarnedBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EarnedBean.Data item) {
        // Only type 2 gets a "-" sign, and every other type shows "+". A non-empty amount such as
        // "3" becomes "3元", and an empty amount shows nothing.
        helper.setText(R.id.tv_price, TextUtils.isEmpty(item.amount) ? "" : item.amount+"元")
                .setText(R.id.tv_appName, TextUtils.isEmpty(item.note) ? "" : item.note)
                .setText(R.id.tv_date, TextUtils.isEmpty(item.created_at) ? "" : item.created_at)
                .setText(R.id.tv_type, item.type==2?"-":"+");
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // If the image load fails, Glide shows R.mipmap.icon in place of the app image.
        Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)).error(R.mipmap.icon)).into(iv_icon);
    }
}
