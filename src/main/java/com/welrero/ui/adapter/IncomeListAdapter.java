/*
 * Binds one account record per row: event, amount with a leading minus, creation time, and a note
 * whose text and colour depend on whether an admin description exists. Empty event, amount and
 * time fields show as blank text.
 */
package com.welrero.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.IncomeListBean;

import java.util.List;

public class IncomeListAdapter extends BaseQuickAdapter<IncomeListBean.list, BaseViewHolder> {
    public IncomeListAdapter(int layoutResId, List<IncomeListBean.list> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeListBean.list item) {
        // The minus is prepended in every case, so an empty amount shows just "-".
        holder.setText(R.id.tv_type, TextUtils.isEmpty(item.event) ? "" : item.event)
                .setText(R.id.tv_price, "-" +(TextUtils.isEmpty(item.amount) ? "" : item.amount))
                .setText(R.id.tv_date, TextUtils.isEmpty(item.created_at) ? "" : item.created_at)
        ;
        TextView tv_note = holder.getView(R.id.tv_note);
        // A non-empty admin_desc replaces the plain note and is shown in red-orange; otherwise
        // note is shown in grey. Both branches set the colour so a recycled row does not keep the
        // other colour.
        if (TextUtils.isEmpty(item.admin_desc)) {
            tv_note.setText(item.note);
            tv_note.setTextColor(MyApplication.getInstance().getAppContext().getResources().getColor(R.color.c888888));
        } else {
            tv_note.setText(item.admin_desc);
            tv_note.setTextColor(MyApplication.getInstance().getAppContext().getResources().getColor(R.color.public_red_orange));
        }

    }
}
