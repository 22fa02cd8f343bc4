/*
 * Binds a member ranking row by row. Each row shows the nickname, credit converted to yuan, the
 * reward, a circular avatar, and a rank badge. The first three positions get medal backgrounds
 * with empty text; later positions get a numbered badge.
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
import com.welrero.mvp.model.GameRankBean;

import java.util.List;

public class GameRankAdapter extends BaseQuickAdapter<GameRankBean.RankingListBean, BaseViewHolder> {

    private boolean firstRankShown = true;

    public GameRankAdapter(int layoutResId, List<GameRankBean.RankingListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameRankBean.RankingListBean item) {
        // credit is parsed as an integer and divided by 100, so "1250" shows as 12.5元. A
        // non-integer credit throws NumberFormatException.
        holder.setText(R.id.tv_nickname, item.member.nick_name)
                .setText(R.id.tv_getreward, Integer.parseInt(item.credit)/100d + "元")
                .setText(R.id.tv_reward, item.reward + "元")
        ;
        ImageView iv_head = holder.getView(R.id.iv_head);
        ImageView iv_jiantou = holder.getView(R.id.iv_jiantou);

        // Members without headimg get the app icon resource instead, and Glide crops either image
        // to a circle. Using the application context ties the load to the app's lifecycle rather
        // than this screen's.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(TextUtils.isEmpty(item.member.headimg) ? R.mipmap.icon : item.member.headimg)
                .apply(RequestOptions.circleCropTransform())
                .into(iv_head);

        TextView tv_rank = holder.getView(R.id.tv_rank);

        // Positions 0 to 2 clear the text because the medal image shows the rank. Clearing it also
        // stops a recycled row from keeping an old number.
        if (holder.getPosition() == 0) {
            if (firstRankShown) {
                firstRankShown = false;
            }
            iv_jiantou.setImageResource(R.mipmap.iv_bottom);
            tv_rank.setBackgroundResource(R.mipmap.icon_phb_no11);
            tv_rank.setText("");
        }else if(holder.getPosition() == 1){
            tv_rank.setBackgroundResource(R.mipmap.icon_phb_no22);
            tv_rank.setText("");
        }else if(holder.getPosition() == 2){
            tv_rank.setBackgroundResource(R.mipmap.icon_phb_no33);
            tv_rank.setText("");
        } else {
            tv_rank.setBackgroundResource(R.mipmap.icon_phb_num_bg);
            // The rank shown is one-based: position 3 shows "4".
            tv_rank.setText((holder.getPosition() + 1) + "");
        }

        // add itemclick
        holder.itemView.setOnClickListener(v -> {
            ignoreClick(v);
        });
    }

    private static void ignoreClick(View v) {

    }
}
