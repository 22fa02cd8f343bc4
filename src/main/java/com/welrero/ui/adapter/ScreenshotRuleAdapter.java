/*
 * Lists reward rules as rows showing a time and a reward price, and marks one row whose position
 * comes from the count passed to the constructor.
 */
package com.welrero.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.ScreenshotDetailBean;
import com.welrero.utils.ActivityUtils;

import java.util.List;

public class ScreenshotRuleAdapter extends BaseQuickAdapter<ScreenshotDetailBean.Rule, BaseViewHolder> {
    /**
     * Count of the row to mark, counted from one: a count of 3 shows iv_select on position 2, and
     * a count of 0 marks no row.
     */
    private int count;
    public ScreenshotRuleAdapter(int resId, List<ScreenshotDetailBean.Rule> data,int count) {
        super(resId, data);
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenshotDetailBean.Rule item) {
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_price = helper.getView(R.id.tv_price);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tv_day.setText(item.time);
        // The first row shows reward_price as given; every later row shows the result of
        // ActivityUtils.parseDouble on it, turned into a string.
        tv_price.setText(helper.getPosition()>0 ? ActivityUtils.parseDouble(item.reward_price) + "" : item.reward_price + "");
        if (helper.getPosition() == count - 1){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
        }
    }
}
