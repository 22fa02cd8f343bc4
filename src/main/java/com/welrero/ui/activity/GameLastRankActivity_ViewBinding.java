/*
 * Finds each view GameLastRankActivity needs in the root view, stores it in the activity's fields,
 * and routes clicks on tv_more, iv_rank and fail_btn to the activity's onClick. It also keeps its
 * own references to those three clickable views so that unbind can remove their listeners after
 * the activity's fields are cleared.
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

public class GameLastRankActivity_ViewBinding implements Unbinder {
  private GameLastRankActivity target;

  /**
   * These three fields let unbind reach the clickable views, since iv_rank and fail_btn are never
   * stored in the activity.
   */
  private View tvMoreView;

  private View ivRankView;

  private View failBtnView;

  public GameLastRankActivity_ViewBinding(final GameLastRankActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.success_lay = Utils.findRequiredView(source, R.id.success_lay, "field 'success_lay'");
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // tv_more is looked up once and serves both as the activity field and as a click source, which
    // is why the description names both a field and a method.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another one too closely,
    // so a fast double tap on the label does not increase the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_my_rank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tv_my_rank'", TextView.class);
    target.tv_my_above = Utils.findRequiredViewAsType(source, R.id.tv_my_above, "field 'tv_my_above'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // iv_rank is bound only for its click, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClick'");
    ivRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    failBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameLastRankActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.success_lay = null;
    target.header = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.iv = null;
    target.empty_view = null;
    target.tv_more = null;
    target.tv_my_rank = null;
    target.tv_my_above = null;
    target.tv_date = null;

    // The listeners hold the activity through target; removing them frees the activity even if
    // these views live on.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivRankView.setOnClickListener(null);
    ivRankView = null;
    failBtnView.setOnClickListener(null);
    failBtnView = null;
  }
}
