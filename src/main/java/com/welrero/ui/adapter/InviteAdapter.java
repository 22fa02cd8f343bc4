/*
 * Lists invited users, each with a name, a reward, a date, an ID and a circular avatar. Each text
 * field is blank when its value is empty, and the "+…元" and "ID:" decorations are added only
 * around values that are not empty.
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
import com.welrero.mvp.model.InviteBean;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteBean.Data, BaseViewHolder> {
    public InviteAdapter(int layoutResId, List<InviteBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteBean.Data item) {
        // For example, an amount of "5" shows "+5元", and an m_id of "123" shows "ID:123".
        helper.setText(R.id.income_tv, TextUtils.isEmpty(item.username) ? "" :
                item.username)
                .setText(R.id.amount_tv, TextUtils.isEmpty(item.amount) ? "" :
                        "+" + item.amount+"元")
                .setText(R.id.date_tv, TextUtils.isEmpty(item.created_at) ? "" :
                        item.created_at)
                .setText(R.id.id_tv, TextUtils.isEmpty(item.m_id) ? "" :
                        "ID:" + item.m_id);
        // circleCropTransform crops both a downloaded avatar and the fallback icon into a circle.
        ImageView sourceImg = helper.getView(R.id.source_iv);

        // An empty headimg loads the R.mipmap.icon resource instead of a URL.
        Glide.with(MyApplication.getInstance().getAppContext()).load(TextUtils.isEmpty(item.headimg) ? R.mipmap.icon : item.headimg).apply(RequestOptions.circleCropTransform()).into(sourceImg);
    }
}
