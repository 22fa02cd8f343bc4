/*
 * Binds coupon rows where at most one row is selected, and keeps a price display outside the list
 * in step with that choice. setupViews must hand over the outside views and the base price before
 * any row binds. Each bind of the selected row writes that coupon's computed price into
 * tv_new_reward and selectedValue. A tap on another row selects it and highlights the new-price
 * panel through selectLeftGroup; a tap on the selected row clears the choice back to the base
 * price and highlights the old-price panel through selectRightGroup.
 */
package com.welrero.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.CouponsBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    /**
     * Adapter position of the chosen row; -1 means none. It starts at 0, so the first row shows as
     * chosen before any tap.
     */
    private int selectedPosition = 0;  // 选中的优惠券位置
    /**
     * Set true by the first bound row whose coupon has can_use "1" and type "2"; nothing in this
     * class resets it, so that branch runs at most once.
     */
    boolean isAutoSelect = false;
    /**
     * The price callers read through getSelectedValue: the base price when nothing is chosen,
     * otherwise computeValue of the chosen coupon. It is null until setupViews runs.
     */
    private Double selectedValue;
    private RecyclerView recyclerView;
    private TextView tv_new_reward;
    /**
     * Parsed price from setupViews; computeValue adds coupon values to it or doubles it.
     */
    private Double baseReward;
    private RelativeLayout new_reward_lay;
    private RelativeLayout old_reward_lay;

    private TextView tv_old_reward_desc;
    private TextView tv_old_reward;
    private TextView tv_new_reward_desc;

    public CouponAdapter(RecyclerView recyclerView, int layoutResId, List<CouponsBean> data) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The notify is skipped while the list is computing a layout, which can be the case when
        // this runs from convert. The position still changes, but rows keep their current
        // checkmarks until the next rebind.
        if (!recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    public Double getSelectedValue() {
        return selectedValue;
    }

    /**
     * Must run before the first bind: convert and computeValue read tv_new_reward and baseReward.
     * price must parse as a double.
     */
    public void setupViews(TextView tv_new_reward, String price, RelativeLayout old_reward_lay, RelativeLayout new_reward_lay, TextView tv_new_reward_desc, TextView tv_old_reward_desc, TextView tv_old_reward) {
        this.tv_new_reward = tv_new_reward;
        baseReward = Double.parseDouble(price);
        selectedValue = baseReward;
        this.tv_old_reward_desc = tv_old_reward_desc;
        this.tv_old_reward = tv_old_reward;
        this.new_reward_lay = new_reward_lay;
        this.old_reward_lay = old_reward_lay;
        this.tv_new_reward_desc = tv_new_reward_desc;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponsBean item) {
        String use_txt;

        if (item.ad == null) {
            use_txt = "使用范围:橙赚和所有应用游戏";
        } else {
            // For min_level "0" the text names only the game; any other value is shown as a tier
            // number.
            if (item.coupon.min_level.equals("0")) {
                use_txt = "使用范围:" + item.ad.title + "游戏任务使用";
            } else {
                use_txt = "使用范围:" + item.ad.title + "任务" + "第" + item.coupon.min_level + "档";
            }
        }

        // Type "2" rows show the coupon value as an added amount; every other type gets the
        // doubling label.
        holder.setText(R.id.tv_reward, item.coupon.value)
                .setText(R.id.tv_type, item.coupon.type.equals("2") ? "试玩卡" : "翻倍卡")
                .setText(R.id.tv_desc, item.coupon.type.equals("2") ? "任务增加" + item.coupon.value + "元" : "任务奖励最高翻倍")
                .setText(R.id.tv_date, "过期时间：" + item.expiry_date)
                .setText(R.id.tv_use, use_txt);

        ImageView selectedIv = holder.getView(R.id.iv_select);

        // On the first bound usable type-"2" coupon, this re-applies the unchanged selection only
        // to request a full rebind. The flag stops later binds from repeating it. During layout
        // the notify is skipped, so the call then only sets the flag.
        if (item.can_use.equals("1") && item.coupon.type.equals("2") && isAutoSelect == false) {
            isAutoSelect = true;
            setSelectedPosition(selectedPosition);
        }
        // Because the selected row's bind writes the outside price, any rebind of it (a scroll
        // back into view, a notify) refreshes tv_new_reward and selectedValue from this coupon.
        if (selectedPosition == holder.getPosition()) {
            selectedIv.setVisibility(View.VISIBLE);
            tv_new_reward.setText("￥" + computeValue(item.coupon.value, item.coupon.type));
            selectedValue = computeValue(item.coupon.value, item.coupon.type);
        } else {
            selectedIv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            onItemClick(holder, item, v);
        });
    }

    private void onItemClick(BaseViewHolder holder, CouponsBean item, View v) {
        // The position is read at tap time, so it reflects moves since the row was bound.
        if (selectedPosition == holder.getPosition()) {
            //取消选中
            setSelectedPosition(-1);
            // After the selection becomes -1, no row's position matches in convert, so the base
            // price written here is not overwritten by the rebind.
            tv_new_reward.setText("￥" + baseReward);
            selectedValue = baseReward;
            selectRightGroup();
        } else {
            selectLeftGroup();
            // The price is written at once below. The rebind that notify schedules later writes
            // the same value again.
            setSelectedPosition(holder.getPosition());
            tv_new_reward.setText("￥" + computeValue(item.coupon.value, item.coupon.type));
            selectedValue = computeValue(item.coupon.value, item.coupon.type);
        }
    }

    /**
     * Worked cases with base 10: type "1" with value 5 gives 15; type "1" with value 20 gives 20,
     * which is double the base. Type "2" with value 3 gives 13. Any other type returns the coupon
     * value alone. A non-numeric value throws NumberFormatException.
     */
    private Double computeValue(String value, String type) {
        double couponValue = Double.parseDouble(value);
        if (type.equals("1")) {
            if (baseReward >= couponValue) {
                return baseReward + couponValue;
            } else return 2 * baseReward;
        } else if (type.equals("2")) {
            return baseReward + couponValue;
        }
        return couponValue;
    }

    /**
     * Highlights the new-price panel in orange with white text, and greys the old-price panel with
     * its price struck through.
     */
    public void selectLeftGroup() {
        this.new_reward_lay.setBackgroundResource(R.drawable.shape_orange_bg);
        tv_new_reward_desc.setTextColor(getContext().getResources().getColor(R.color.white));
        tv_new_reward.setTextColor(getContext().getResources().getColor(R.color.white));

        this.old_reward_lay.setBackgroundResource(R.drawable.shape_gray_white_bg);
        tv_old_reward_desc.setTextColor(getContext().getResources().getColor(R.color.c333333));
        tv_old_reward.setTextColor(getContext().getResources().getColor(R.color.c333333));
        // setFlags replaces all paint flags, so anti-aliasing must be passed together with the
        // strike-through.
        tv_old_reward.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    public void selectRightGroup() {
        this.old_reward_lay.setBackgroundResource(R.drawable.shape_orange_bg);
        tv_old_reward_desc.setTextColor(getContext().getResources().getColor(R.color.white));
        tv_old_reward.setTextColor(getContext().getResources().getColor(R.color.white));
        this.new_reward_lay.setBackgroundResource(R.drawable.shape_gray_white_bg);
        tv_new_reward_desc.setTextColor(getContext().getResources().getColor(R.color.c333333));
        tv_new_reward.setTextColor(getContext().getResources().getColor(R.color.c333333));
        // Keeping only ANTI_ALIAS_FLAG removes the strike-through that selectLeftGroup set.
        tv_old_reward.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

    }
}
