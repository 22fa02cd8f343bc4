/*
 * Shows income records with an event, an amount, a date and a note; any of these shows as empty
 * text when it is blank.
 */
package com.welrero.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.IncomeListBean;

import java.util.List;

public class IncomeListAdapter2 extends BaseQuickAdapter<IncomeListBean.list, BaseViewHolder> {
    public IncomeListAdapter2(int layoutResId, List<IncomeListBean.list> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeListBean.list item) {
        // The amount is parsed as HTML and then joined to "+" as a string, which keeps only its
        // plain text, so "<b>2</b>" shows as "+2". An empty amount still shows a lone "+".
        helper.setText(R.id.tv_type, TextUtils.isEmpty(item.event) ? "" :
                item.event)
                .setText(R.id.tv_price, "+" + (TextUtils.isEmpty(item.amount) ? "" :
                        Html.fromHtml(item.amount)))
                .setText(R.id.tv_date, TextUtils.isEmpty(item.created_at) ? "" :
                        item.created_at)
                .setText(R.id.tv_note, TextUtils.isEmpty(item.note) ? "" :
                        item.note);
    }
}
