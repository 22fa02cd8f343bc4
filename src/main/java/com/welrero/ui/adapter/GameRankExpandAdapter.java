/*
 * Binds ranking rows, each with a two-column grid of that member's games that a tap on the row
 * opens or closes. Each bind gives the row's nested list a new GridLayoutManager and a new
 * UserGameAdapter over item.user_games. The grid then starts closed, except on the first bind of
 * position 0, and the arrow image follows the open state. Tapping a game in the grid opens its
 * detail screen when its ad status is "1"; otherwise it shows an offline toast.
 */
package com.welrero.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.application.MyApplication;
import com.welrero.mvp.model.GameRankBean;
import com.welrero.ui.activity.GameTaskDetailActivity;
import com.welrero.utils.ToastUtils;

import java.util.List;

public class GameRankExpandAdapter extends BaseQuickAdapter<GameRankBean.RankingListBean, BaseViewHolder> {

    /**
     * Cleared by the first bind of position 0, so later rebinds of that row, such as after
     * scrolling away and back, start closed.
     */
    private boolean firstRankShown = true;

    public GameRankExpandAdapter(int layoutResId, List<GameRankBean.RankingListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameRankBean.RankingListBean item) {
        // credit is an integer divided by 100, so "1250" shows as 12.5元; a non-integer credit
        // throws NumberFormatException.
        holder.setText(R.id.tv_nickname, item.member.nick_name)
                .setText(R.id.tv_getreward, Integer.parseInt(item.credit)/100d + "元")
                .setText(R.id.tv_reward, item.reward + "元")
        ;
        ImageView iv_head = holder.getView(R.id.iv_head);
        ImageView iv_jiantou = holder.getView(R.id.iv_jiantou);

        Glide.with(MyApplication.getInstance().getAppContext())
                .load(TextUtils.isEmpty(item.member.headimg) ? R.mipmap.icon : item.member.headimg)
                .apply(RequestOptions.circleCropTransform())
                .into(iv_head);

        TextView tv_rank = holder.getView(R.id.tv_rank);

        RecyclerView recycleView = holder.getView(R.id.recycleView);
        // A fresh layout manager and adapter on every bind keep a recycled row from showing the
        // previous member's games.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.setAdapter(new UserGameAdapter(R.layout.adapter_game_rank_gameitem, item.user_games));

        // Only the first bind of position 0 opens its grid; every other bind shows it closed.
        recycleView.setVisibility(View.GONE);
        // The closed arrow is set first for every row so a recycled row never keeps the open one.
        iv_jiantou.setImageResource(R.mipmap.iv_top);
        if (holder.getPosition() == 0) {
            if (firstRankShown) {
                recycleView.setVisibility(View.VISIBLE);
                iv_jiantou.setImageResource(R.mipmap.iv_bottom);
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
            // One-based rank text: position 5 shows "6".
            tv_rank.setText((holder.getPosition() + 1) + "");
        }

        // add itemclick
        holder.itemView.setOnClickListener(v -> {
            // The captured views belong to this holder, so the open state lives only in the views
            // and is reset when the row is rebound.
            toggleGames(item, recycleView, iv_jiantou, v);
        });
    }

    /**
     * Members with a null or empty game list ignore taps, so an empty grid never opens. Otherwise
     * visibility flips and the arrow follows: an open grid closes with iv_top, and a closed one
     * opens with iv_bottom.
     */
    private static void toggleGames(GameRankBean.RankingListBean item, RecyclerView recycleView, ImageView iv_jiantou, View v) {
        if (item.user_games == null || item.user_games.size() == 0) {
            return;
        }

        if (recycleView.getVisibility() == View.VISIBLE) {
            recycleView.setVisibility(View.GONE);
            iv_jiantou.setImageResource(R.mipmap.iv_top);
        } else {
            recycleView.setVisibility(View.VISIBLE);
            iv_jiantou.setImageResource(R.mipmap.iv_bottom);
        }
    }

    /**
     * Binds one game cell in a member's grid: its title, the reward with a leading plus, and its
     * icon with 5-pixel rounded corners.
     */
    private class UserGameAdapter extends BaseQuickAdapter<GameRankBean.RankingListBean.UserGamesBean, BaseViewHolder> {
        public UserGameAdapter(int layoutResId, List<GameRankBean.RankingListBean.UserGamesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GameRankBean.RankingListBean.UserGamesBean item) {
            holder.setText(R.id.tv_game, item.ad.title)
                    .setText(R.id.tv_reward, "+" + item.price + "元")
            ;

            ImageView iv_icon = holder.getView(R.id.iv_icon);
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(item.ad.app_image)
                    .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)))
                    .into(iv_icon);

            // add itemclick
            holder.itemView.setOnClickListener(v -> {
                onGameClick(item, v);
            });
        }

        /**
         * An ad status of "1" opens GameTaskDetailActivity with the ad id; any other status only
         * shows a toast. A null status throws here.
         */
        private void onGameClick(GameRankBean.RankingListBean.UserGamesBean item, View v) {
            if (item.ad.status.equals("1")) {
                GameTaskDetailActivity.start(getContext(), item.ad.id);
            } else {
                ToastUtils.showLongToast("该游戏已下线");
            }
        }
    }
}
