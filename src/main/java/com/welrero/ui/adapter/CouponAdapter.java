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

/**
 * Coupon picker; one row at a time is selected, and -1 means no coupon, with the base price shown
 * instead.
 */
public class CouponAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any tap.
     */
    private int selectedPosition = 0;  // 选中的优惠券位置
    boolean isAutoSelect = false;
    /**
     * Total shown for the current choice; set to the base price by setupViews.
     */
    private Double selectedValue;
    private RecyclerView recyclerView;
    private TextView colorTv;
    private Double pValue;
    private RelativeLayout rl_mange;
    private RelativeLayout rl_manban;

    private TextView tv_use_txt_top;
    private TextView tv_use_txt_bottom;
    private TextView ptv_center;

    public CouponAdapter(RecyclerView recyclerView, int layoutResId, List<CouponsBean> data) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Notifying while RecyclerView computes layout throws, which happens when convert calls
        // this during binding.
        if (!recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    public Double getSelectedValue() {
        return selectedValue;
    }

    /**
     * Must run before the first bind: convert and computeValue read colorTv and pValue. price must
     * parse as a double.
     */
    public void setupViews(TextView colorTv, String price, RelativeLayout rl_manban, RelativeLayout rl_mange, TextView ptv_center, TextView tv_use_txt_top, TextView tv_use_txt_bottom) {
        this.colorTv = colorTv;
        pValue = Double.parseDouble(price);
        selectedValue = pValue;
        this.tv_use_txt_top = tv_use_txt_top;
        this.tv_use_txt_bottom = tv_use_txt_bottom;
        this.rl_mange = rl_mange;
        this.rl_manban = rl_manban;
        this.ptv_center = ptv_center;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponsBean item) {
        String use_txt;

        if (item.ad == null) {
            use_txt = "使用范围:橙赚和所有应用游戏";
        } else {
            // min_level "0" means the coupon covers the whole game task rather than one tier.
            if (item.coupon.min_level.equals("0")) {
                use_txt = "使用范围:" + item.ad.title + "游戏任务使用";
            } else {
                use_txt = "使用范围:" + item.ad.title + "任务" + "第" + item.coupon.min_level + "档";
            }
        }

        holder.setText(R.id.tv_reward, item.coupon.value)
                .setText(R.id.tv_type, item.coupon.type.equals("2") ? "试玩卡" : "翻倍卡")
                .setText(R.id.tv_desc, item.coupon.type.equals("2") ? "任务增加" + item.coupon.value + "元" : "任务奖励最高翻倍")
                .setText(R.id.tv_date, "过期时间：" + item.expiry_date)
                .setText(R.id.tv_use, use_txt);

        ImageView selectedIv = holder.getView(R.id.iv_select);

        // Runs only once per adapter, on the first usable type-2 coupon bound; it reapplies the
        // current position rather than choosing this row.
        if (item.can_use.equals("1") && item.coupon.type.equals("2") && isAutoSelect == false) {
            isAutoSelect = true;
            setSelectedPosition(selectedPosition);
        }
        if (selectedPosition == holder.getPosition()) {
            selectedIv.setVisibility(View.VISIBLE);
            colorTv.setText("￥" + computeValue(item.coupon.value, item.coupon.type));
            // Binding the selected row also overwrites the shown total, so a rebind keeps the
            // price in step with the selection.
            selectedValue = computeValue(item.coupon.value, item.coupon.type);
        } else {
            selectedIv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            onItemClick(holder, item, v);
        });
    }

    private void onItemClick(BaseViewHolder holder, CouponsBean item, View v) {
        // Tapping the selected row clears the selection and restores the base price.
        if (selectedPosition == holder.getPosition()) {
            //取消选中
            setSelectedPosition(-1);
            colorTv.setText("￥" + pValue);
            selectedValue = pValue;
            selectRightGroup();
        } else {
            // The style change runs before the index changes so the two price groups switch
            // together with the row.
            selectLeftGroup();
            setSelectedPosition(holder.getPosition());
            colorTv.setText("￥" + computeValue(item.coupon.value, item.coupon.type));
            selectedValue = computeValue(item.coupon.value, item.coupon.type);
        }
    }

    /**
     * Type 1 adds the coupon value, capped at doubling: price 10, value 4 gives 14; value 15 gives
     * 20. Type 2 always adds: 10 + 4 = 14. Other types return the coupon value alone.
     */
    private Double computeValue(String value, String type) {
        double tValue = Double.parseDouble(value);
        if (type.equals("1")) {
            if (pValue >= tValue) {
                return pValue + tValue;
            } else return 2 * pValue;
        } else if (type.equals("2")) {
            return pValue + tValue;
        }
        return tValue;
    }

    /**
     * Highlights the coupon price group, greys the other and strikes through its lower text.
     */
    public void selectLeftGroup() {
        this.rl_mange.setBackgroundResource(R.drawable.shape_orange_bg);
        ptv_center.setTextColor(getContext().getResources().getColor(R.color.white));
        colorTv.setTextColor(getContext().getResources().getColor(R.color.white));

        this.rl_manban.setBackgroundResource(R.drawable.shape_gray_white_bg);
        tv_use_txt_top.setTextColor(getContext().getResources().getColor(R.color.c333333));
        tv_use_txt_bottom.setTextColor(getContext().getResources().getColor(R.color.c333333));
        tv_use_txt_bottom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * Reverse of selectLeftGroup; setting only the anti-alias flag removes the strike-through.
     */
    public void selectRightGroup() {
        this.rl_manban.setBackgroundResource(R.drawable.shape_orange_bg);
        tv_use_txt_top.setTextColor(getContext().getResources().getColor(R.color.white));
        tv_use_txt_bottom.setTextColor(getContext().getResources().getColor(R.color.white));
        this.rl_mange.setBackgroundResource(R.drawable.shape_gray_white_bg);
        ptv_center.setTextColor(getContext().getResources().getColor(R.color.c333333));
        colorTv.setTextColor(getContext().getResources().getColor(R.color.c333333));
        tv_use_txt_bottom.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

    }
}
