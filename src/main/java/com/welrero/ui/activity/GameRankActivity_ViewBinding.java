/*
 * Binds GameRankActivity's views: the constructor looks up each id in source, fills the matching
 * activity field, and hooks four views to the activity's onClick through debouncing listeners. The
 * four clickable views are also kept in their own fields, so unbind can detach their listeners
 * after it has nulled every activity field. unbind is one-shot: it clears target and throws if
 * called again.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class GameRankActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private GameRankActivity target;

  /**
   * Kept apart from the activity fields because iv_rank and tv_last_rank have no field in
   * GameRankActivity, and unbind needs all four views to remove their listeners.
   */
  private View failBtnView;

  private View ivRankView;

  private View tvMoreView;

  private View tvLastRankView;

  public GameRankActivity_ViewBinding(final GameRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, with the quoted field name in the
    // message.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onClick'");
    target.fail_btn = view;
    failBtnView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.success_lay = Utils.findRequiredView(source, R.id.success_lay, "field 'success_lay'");
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.tv_2_reward = Utils.findRequiredViewAsType(source, R.id.tv_2_reward, "field 'tv_2_reward'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.tv_1_reward = Utils.findRequiredViewAsType(source, R.id.tv_1_reward, "field 'tv_1_reward'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.tv_3_reward = Utils.findRequiredViewAsType(source, R.id.tv_3_reward, "field 'tv_3_reward'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_4_reward = Utils.findRequiredViewAsType(source, R.id.tv_4_reward, "field 'tv_4_reward'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_5_reward = Utils.findRequiredViewAsType(source, R.id.tv_5_reward, "field 'tv_5_reward'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_6_reward = Utils.findRequiredViewAsType(source, R.id.tv_6_reward, "field 'tv_6_reward'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_my_rank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tv_my_rank'", TextView.class);
    target.tv_my_above = Utils.findRequiredViewAsType(source, R.id.tv_my_above, "field 'tv_my_above'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    // castView checks the found view is a TextView and throws with the field name if it is not.
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // Bound only for its click handler; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClick'");
    ivRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_rank, "method 'onClick'");
    tvLastRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GameRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above and throws.
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.smartRefreshLayout = null;
    target.header = null;
    target.toolbar = null;
    target.fail_btn = null;
    target.success_lay = null;
    target.tv_2 = null;
    target.iv_2 = null;
    target.tv_2_reward = null;
    target.tv_1 = null;
    target.iv_1 = null;
    target.tv_1_reward = null;
    target.tv_3 = null;
    target.iv_3 = null;
    target.tv_3_reward = null;
    target.tv_4 = null;
    target.tv_4_reward = null;
    target.tv_5 = null;
    target.tv_5_reward = null;
    target.tv_6 = null;
    target.tv_6_reward = null;
    target.iv = null;
    target.tv_my_rank = null;
    target.tv_my_above = null;
    target.recyclerView = null;
    target.tv_more = null;
    target.tv_date = null;
    target.empty_view = null;

    // Each listener captures the activity through target, so removing them stops these views from
    // holding the activity after unbind.
    failBtnView.setOnClickListener(null);
    failBtnView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivRankView.setOnClickListener(null);
    ivRankView = null;
    tvLastRankView.setOnClickListener(null);
    tvLastRankView = null;
  }
}
