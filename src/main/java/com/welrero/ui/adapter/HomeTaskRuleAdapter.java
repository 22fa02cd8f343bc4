/*
 * Lists home task reward rules, one row per rule, showing the rule's time and a "+…元" reward.
 */
package com.welrero.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.HomeTaskBean;
import com.welrero.utils.ActivityUtils;

import java.util.List;

public class HomeTaskRuleAdapter extends BaseQuickAdapter<HomeTaskBean.Rule, BaseViewHolder> {
    public HomeTaskRuleAdapter(int layoutResId, List<HomeTaskBean.Rule> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTaskBean.Rule item) {
        // every row after the first shows the price converted to a number
        helper.setText(R.id.tv_title, item.time)
                .setText(R.id.tv_reward, "+" + (helper.getPosition() > 0 ? ActivityUtils.toDouble(item.reward_price) : item.reward_price)+"元");
    }
}
