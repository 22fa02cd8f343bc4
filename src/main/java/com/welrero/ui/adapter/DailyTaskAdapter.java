/*
 * Binds one row per day of a daily task, marks the current day, and forwards taps to a
 * DailyTaskDetailView. currentDay is fixed at construction. A tap first passes a click throttle
 * and then a status check. It is forwarded only for the four listed statuses, and only when the
 * view is non-null.
 */
package com.welrero.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.DailyTaskDetailBean;
import com.welrero.mvp.view.DailyTaskDetailView;
import com.welrero.utils.ClickThrottle;

import java.util.List;

public class DailyTaskAdapter extends BaseQuickAdapter<DailyTaskDetailBean.DailyItem, BaseViewHolder> {
    /**
     * One-based day number; the row at position currentDay - 1 is today.
     */
    private int currentDay;
    private DailyTaskDetailView detailView;
    public DailyTaskAdapter(int layoutResId, List<DailyTaskDetailBean.DailyItem> data, int currentDay, DailyTaskDetailView detailView) {
        super(layoutResId, data);
        this.currentDay = currentDay;
        this.detailView = detailView;
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyTaskDetailBean.DailyItem item) {
        TextView tv_today = holder.getView(R.id.tv_today);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_status = holder.getView(R.id.tv_status);
        RelativeLayout rl_lay = holder.getView(R.id.rl_lay);
        // For example, currentDay 3 marks position 2. Both branches set visibility and background,
        // so a recycled row does not keep the other row's styling.
        if (currentDay - 1 == holder.getPosition()) {
            tv_today.setVisibility(View.VISIBLE);
            rl_lay.setBackgroundResource(R.drawable.shape_yellow_line);
            tv_date.setText("今日");
        } else {
            // Shows begin_at without its last 8 characters; a begin_at shorter than 8 characters
            // throws StringIndexOutOfBoundsException.
            tv_date.setText(item.begin_at.substring(0, item.begin_at.length() - 8));
            rl_lay.setBackgroundResource(R.drawable.shape_gray_line);
            tv_today.setVisibility(View.GONE);
        }

        tv_price.setText(item.price + "元");
        tv_status.setText(item.status);

        holder.getView(R.id.contentView).setOnClickListener(v -> {
            onItemClick(item, v);
        });
    }

    private void onItemClick(DailyTaskDetailBean.DailyItem item, View v) {
        // Rapid repeat taps are dropped before any status check.
        if(ClickThrottle.isFastClick()){
            return;
        }
        // Any other status does nothing on tap. A null status throws here, because equals is
        // called on it.
        if (item.status.equals("未接受") || item.status.equals("已接受") ||
                item.status.equals("可领取") || item.status.equals("已完成")) {
            if (detailView != null) detailView.showItemClick(item.status, item.daily_id,item.is_batch_got);
        }
    }
}
