/*
 * Binds ranking-detail cards, each with a goal title and a fixed five rank rows inflated into a
 * container. Ranks 1 to 3 use medal backgrounds; ranks 4 and 5 use a grey badge with the number.
 * Entries in item.data fill each row's account and time, and rows beyond the data show only their
 * rank. When data is null, the card shows only the title.
 */
package com.welrero.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.RankInfoBean;

import java.util.List;

/**
 * 描述:排行榜详情适配器
 *
 */
public class RankDetailAdapter extends BaseQuickAdapter<RankInfoBean, BaseViewHolder> {

    public RankDetailAdapter(int layoutResId, List<RankInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankInfoBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        ViewGroup container = helper.getView(R.id.container);
        tv_title.setText(item.all_demand);
        // Recycled holders still hold the rows added by their last bind, so clearing first keeps
        // rows from piling up.
        container.removeAllViews();
        if (item.data != null) {
            // Always five rows, whatever the data size: with three entries, rows 4 and 5 show just
            // their badge.
            for (int i = 0; i < 5; i++) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.screenshot_cpl_rank_reward_rank_detail_item, container, false);
                TextView tv_rank_number = v.findViewById(R.id.tv_rank_number);
                TextView tv_rank_account = v.findViewById(R.id.tv_rank_account);
                TextView tv_achieve_time = v.findViewById(R.id.tv_achieve_time);
                View layout_rank_detail_item = v.findViewById(R.id.layout_rank_detail_item);

                // i + 1 is the displayed rank. Only ranks 4 and 5 set text; the top three rely on
                // the badge image.
                if (i + 1 == 1) {
                    tv_rank_number.setBackgroundResource(R.mipmap.game_cpl_leveling_no1_icon);
                } else if (i + 1 == 2) {
                    tv_rank_number.setBackgroundResource(R.mipmap.game_cpl_leveling_no2_icon);
                } else if (i + 1 == 3) {
                    tv_rank_number.setBackgroundResource(R.mipmap.game_cpl_leveling_no3_icon);
                } else {
                    tv_rank_number.setBackgroundResource(R.mipmap.game_cpl_leveling_no_gray_icon);
                    tv_rank_number.setText(i + 1 + "");
                }
                // Guards against data shorter than five; entries past the fifth are not shown.
                if (item.data.size() > i) {
                    RankInfoBean.Data data = item.data.get(i);
                    tv_rank_account.setText(data.account);
                    tv_achieve_time.setText(data.created_at);
                    // is_complete "1" shows the symbol_is_me marker. No reset branch is needed
                    // because each row view is freshly inflated.
                    if ("1".equals(data.is_complete)) {
                        v.findViewById(R.id.symbol_is_me).setVisibility(View.VISIBLE);
                    }
                }

                // Even i rows are white and odd i rows are yellow; the last row, i == 4, uses the
                // bottom-edge white drawable.
                if (i % 2 == 0) {
                    if (i == 4) {
                        layout_rank_detail_item.setBackgroundResource(R.drawable.game_cpl_ranking_over_bottom_white);
                    } else {
                        layout_rank_detail_item.setBackgroundResource(R.drawable.game_cpl_ranking_over_con_white);
                    }
                } else {
                    if (i == 4) {
                        layout_rank_detail_item.setBackgroundResource(R.drawable.game_cpl_ranking_over_bottom_yellow);
                    } else {
                        layout_rank_detail_item.setBackgroundResource(R.drawable.game_cpl_ranking_over_con_yellow);
                    }

                }
                container.addView(v);
            }
        }
    }
}
