/*
 * Binds a web-game ranking row by row: a circular avatar, a rank badge, the nickname, the score in
 * points, and the reward in yuan. Fields are read through the bean's getters.
 */
package com.welrero.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.WebGameRankBean;

import java.util.List;

public class WebGameRankAdapter extends BaseQuickAdapter<WebGameRankBean.RankListBean, BaseViewHolder> {

    private boolean firstRankShown = true;

    public WebGameRankAdapter(int layoutResId, List<WebGameRankBean.RankListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WebGameRankBean.RankListBean item) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_rank = holder.getView(R.id.tv_rank);

        // An empty headimg falls back to the app icon resource; Glide crops either image to a
        // circle.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(TextUtils.isEmpty(item.getHeadimg()) ? R.mipmap.icon : item.getHeadimg())
                .apply(RequestOptions.circleCropTransform())
                .into(iv_head);

        // Positions 0 to 2 show medal images with cleared text. Later positions show a one-based
        // number, so position 9 shows "10".
        if (holder.getPosition() == 0) {
            if (firstRankShown) {
                firstRankShown = false;
            }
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
            tv_rank.setText((holder.getPosition() + 1) + "");
        }

        // Score and reward are shown as given, with only the 分 and 元 labels appended; no
        // conversion is done here.
        holder.setText(R.id.tv_nickname, item.getNick_name())
                .setText(R.id.tv_getreward, item.getScore() + "分")
                .setText(R.id.tv_reward, item.getReward() + "元")
        ;
    }
}
