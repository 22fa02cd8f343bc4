/*
 * Shows one coupon per row and writes the coupon's type into both the name view and the type view.
 */
package com.welrero.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.CouponsBean;

import java.util.List;

public class CouponAdapter2 extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {
    public CouponAdapter2(int layoutResId, List<CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        // The reward reads as the value times the count, so a value of 5 with an amount of 3 shows
        // "5 × 3".
        helper.setText(R.id.tv_card_name, item.coupon.coupon_type).setText(R.id.tv_card_type, item.coupon.coupon_type)
                .setText(R.id.tv_card_reward, item.coupon.value + " × " + item.amount);
    }
}
