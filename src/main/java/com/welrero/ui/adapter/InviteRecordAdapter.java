/*
 * Shows invitation history rows with a date, a member count, a total amount and an average, and
 * leaves any empty field blank.
 */
package com.welrero.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.InviteRecordBean;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {
    public InviteRecordAdapter(int layoutResId, List<InviteRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean item) {
        // Unlike the other fields, amount is passed as the Spanned that Html.fromHtml returns, so
        // markup in it, such as bold tags, shows as styling in tv_price.
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item.created_at) ? "" :
                item.created_at)
                .setText(R.id.tv_num, TextUtils.isEmpty(item.member_total) ? "" :
                        item.member_total)
                .setText(R.id.tv_price, TextUtils.isEmpty(item.amount) ? "" :
                        Html.fromHtml(item.amount))
                .setText(R.id.tv_avgprice, TextUtils.isEmpty(item.avg) ? "" :
                        item.avg);
    }
}
