/*
 * Renders ranked reward rules and numbers the rows from 1 by position. A rule with sub-items
 * expands into one inflated scope and reward line per item inside the row's container and hides
 * the single price. A rule without sub-items shows its own reward in that price view instead.
 */
package com.welrero.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.GameTaskDetailItemBean;
import com.welrero.mvp.model.RankRuleBean;

import java.util.List;

public class RankRuleAdapter extends BaseQuickAdapter<RankRuleBean, BaseViewHolder> {
    public RankRuleAdapter(int layoutResId, List<RankRuleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankRuleBean item) {
        TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tvType = helper.getView(R.id.tvType);
        ViewGroup container = helper.getView(R.id.container);
        helper.setText(R.id.tv_title, item.all_demand)
                .setText(R.id.symbol_number, String.valueOf(helper.getPosition() + 1));
        tv_subtitle.setVisibility(View.GONE);
        // The container is cleared first because a recycled row still holds the lines of the rule
        // it showed before; without this step, the lines would pile up.
        container.removeAllViews();
        if (item.data != null && item.data.size() > 0) {
            tv_price.setVisibility(View.GONE);
            for (GameTaskDetailItemBean detailBean : item.data) {
                // Inflating with attachToRoot set to false still applies the container's layout
                // params to the line, and addView below attaches it.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.screenshot_cpl_rank_reward_rule_reward_item_lay, container, false);
                TextView tv_scope = v.findViewById(R.id.tv_scope);
                TextView tv_reward = v.findViewById(R.id.tv_reward);
                tv_scope.setText(detailBean.demand);
                tv_reward.setText("+" + detailBean.reward + "元");
                container.addView(v);
            }
        } else {
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText("+" + item.reward + "元");
        }
    }
}
