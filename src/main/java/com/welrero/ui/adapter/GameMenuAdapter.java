/*
 * Binds a side menu of game categories with one highlighted entry, and relays taps to a
 * GameListView. selectedIndex is the only state and starts at 0. Changing it rebinds every row, so
 * the old entry loses its highlight and the new one gains it. A tap on a different entry updates
 * it and then calls showLinked with that position.
 */
package com.welrero.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.mvp.model.GameMenuBean;
import com.welrero.mvp.view.GameListView;

import java.util.List;

public class GameMenuAdapter extends BaseQuickAdapter<GameMenuBean, BaseViewHolder> {

    private GameListView gameListView;
    /**
     * Adapter position of the highlighted entry; it defaults to 0.
     */
    private int selectedIndex;

    /**
     * Unlike a tap, this does not call showLinked. It always rebinds the whole list.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public GameMenuAdapter(int layoutResId, List<GameMenuBean> data, GameListView gameListView) {
        super(layoutResId, data);
        this.gameListView = gameListView;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameMenuBean item) {
        TextView tv_menu = holder.getView(R.id.tv_menu);
        ImageView iv_tag = holder.getView(R.id.iv_tag);

        View contentView = holder.getView(R.id.contentView);

        tv_menu.setText(item.title);

        // The highlighted entry is white with black 14sp text; the others are light grey with grey
        // 13sp text. Both branches set every property, so recycled rows restyle correctly.
        if (holder.getPosition() == selectedIndex) {
            contentView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tv_menu.setTextColor(getContext().getResources().getColor(R.color.black));
            tv_menu.setTextSize(14);
        } else {
            contentView.setBackgroundColor(getContext().getResources().getColor(R.color.fafafa));
            tv_menu.setTextColor(getContext().getResources().getColor(R.color.c888888));
            tv_menu.setTextSize(13);
        }

        // Titles containing "立返" get one tag icon, and the exact title "正在进行" gets another. Every
        // other row hides the tag so a recycled row does not keep an old icon.
        if (item.title.contains("立返") || item.title.equals("正在进行")) {
            iv_tag.setVisibility(View.VISIBLE);
            if (item.title.contains("立返")) {
                iv_tag.setImageResource(R.mipmap.icon_rw_fan);
            } else {
                iv_tag.setImageResource(R.mipmap.icon_rw_jxz);
            }
        } else {
            iv_tag.setVisibility(View.GONE);
        }

        // add itemclick
        holder.getView(R.id.contentView).setOnClickListener(v -> {
            onMenuClick(holder, v);
        });
    }

    private void onMenuClick(BaseViewHolder holder, View v) {
        // A tap on the highlighted entry returns early, so showLinked fires only when the
        // selection changes.
        if (holder.getPosition() == selectedIndex) {
            return;
        }

        this.setSelectedIndex(holder.getPosition());
        this.selectedIndex = holder.getPosition();

        if (gameListView != null) {
            gameListView.showLinked(holder.getPosition());
        }
    }
}
