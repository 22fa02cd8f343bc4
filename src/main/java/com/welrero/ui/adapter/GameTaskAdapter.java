/*
 * Renders the game task list. Each row shows a title, an end day, a name, two sub-rewards with
 * their prices, a difficulty badge and a rounded icon, and a tap anywhere on the row opens the
 * game task detail for the item's id through openTaskDetail. Rows are recycled, so every bind sets
 * the texts, the badge visibility and the click listener again.
 */
package com.welrero.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.GameTaskBean;
import com.welrero.ui.activity.GameTaskDetailActivity;

import java.util.List;

public class GameTaskAdapter extends BaseQuickAdapter<GameTaskBean, BaseViewHolder> {
    public GameTaskAdapter(int layoutResId, List<GameTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameTaskBean item) {
        // Each price view always shows the "￥" prefix, even when the price is empty, so an empty
        // first_price shows a lone "￥".
        helper.setText(R.id.name_tv, TextUtils.isEmpty(item.title) ? "" : item.title)
                .setText(R.id.tv_end_day, TextUtils.isEmpty(item.end_day) ? "" : item.end_day)
                .setText(R.id.tv_times,item.name+" | ")
                .setText(R.id.tv_first_title, TextUtils.isEmpty(item.sub_name) ? "" : item.sub_name)
                .setText(R.id.tv_firstprice, "￥" + (TextUtils.isEmpty(item.first_price) ? "" : item.first_price))
                .setText(R.id.tv_first_title1, TextUtils.isEmpty(item.sub_name_2) ? "" : item.sub_name_2)
                .setText(R.id.tv_firstprice1, "￥" + (TextUtils.isEmpty(item.first_price_2) ? "" : item.first_price_2));
        ImageView icon_iv = helper.getView(R.id.icon_iv);
        TextView tv_nd = helper.getView(R.id.tv_nd);
        // A degree of "1", "2" or "3" picks the easy, normal or complex badge background and
        // label. An empty degree or "0" hides the badge with GONE, so the badge takes no space.
        if (!TextUtils.isEmpty(item.degree) && !item.degree.equals("0")) {
            tv_nd.setVisibility(View.VISIBLE);
            if (item.degree.equals("1")) {
                tv_nd.setBackgroundResource(R.mipmap.bg_rw_nd1);
                tv_nd.setText("简单");
            } else if (item.degree.equals("2")) {
                tv_nd.setBackgroundResource(R.mipmap.bg_rw_nd2);
                tv_nd.setText("一般");
            } else if (item.degree.equals("3")) {
                tv_nd.setBackgroundResource(R.mipmap.bg_rw_nd3);
                tv_nd.setText("复杂");
            }
        } else {
            tv_nd.setVisibility(View.GONE);
        }
        Glide.with(MyApplication.getInstance().getAppContext()).load(item.app_image).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))).into(icon_iv);
        helper.itemView.setOnClickListener(v -> {
            openTaskDetail(item, v);
        });
    }


    /**
     * Starts the detail screen from the application context instead of the context of the tapped
     * view.
     */
    private static void openTaskDetail(GameTaskBean item, View v) {
        GameTaskDetailActivity.start(MyApplication.getInstance().getAppContext(),item.id);
    }

}
