/*
 * Connects OneWithdrawActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id, assigns it to the matching field, and attaches a listener
 * that forwards to target.onClick on fail_btn, linear_totask and linear_toinvite. The three
 * clickable views are kept in fields so unbind can detach their listeners later. unbind clears
 * every field and listener; it works once, and a second call throws.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;

public class OneWithdrawActivity_ViewBinding implements Unbinder {
  private OneWithdrawActivity target;

  private View failBtnView;

  private View linearTotaskView;

  private View linearToinviteView;

  public OneWithdrawActivity_ViewBinding(final OneWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field in that error.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_jindu = Utils.findRequiredViewAsType(source, R.id.tv_jindu, "field 'tv_jindu'", TextView.class);
    target.tv_jindu2 = Utils.findRequiredViewAsType(source, R.id.tv_jindu2, "field 'tv_jindu2'", TextView.class);
    target.tv_jindu_zige = Utils.findRequiredViewAsType(source, R.id.tv_jindu_zige, "field 'tv_jindu_zige'", TextView.class);
    target.tv_jindu_zige2 = Utils.findRequiredViewAsType(source, R.id.tv_jindu_zige2, "field 'tv_jindu_zige2'", TextView.class);
    target.tv_totask = Utils.findRequiredViewAsType(source, R.id.tv_totask, "field 'tv_totask'", TextView.class);
    target.tv_toinvite = Utils.findRequiredViewAsType(source, R.id.tv_toinvite, "field 'tv_toinvite'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    failBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // so a fast double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_totask, "method 'onClick'");
    linearTotaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_toinvite, "method 'onClick'");
    linearToinviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OneWithdrawActivity target = this.target;
    // target is cleared first so a repeated unbind fails at once instead of touching an activity
    // whose bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.smartRefreshLayout = null;
    target.tv_jindu = null;
    target.tv_jindu2 = null;
    target.tv_jindu_zige = null;
    target.tv_jindu_zige2 = null;
    target.tv_totask = null;
    target.tv_toinvite = null;
    target.toolbar = null;

    // Each anonymous listener holds target, so removing the listeners drops the views' reference
    // to the activity.
    failBtnView.setOnClickListener(null);
    failBtnView = null;
    linearTotaskView.setOnClickListener(null);
    linearTotaskView = null;
    linearToinviteView.setOnClickListener(null);
    linearToinviteView = null;
  }
}
