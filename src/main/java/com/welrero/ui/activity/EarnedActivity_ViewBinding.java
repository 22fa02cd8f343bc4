/*
 * Binds EarnedActivity's fields to views found by id in the source view, and routes clicks on the
 * retry button to the activity's onClick. The retry view is kept so unbind can detach its
 * listener. Missing ids or wrong view types fail in the constructor, and unbind may run only once.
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
import com.welrero.ui.customview.EmptyRecyclerView;

public class EarnedActivity_ViewBinding implements Unbinder {
  private EarnedActivity target;

  /**
   * The retry button has no field on the activity, so this reference exists only for unbind to
   * remove its listener.
   */
  private View viewFailBtn;

  public EarnedActivity_ViewBinding(final EarnedActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.maintab_activity_head_middle = Utils.findRequiredViewAsType(source, R.id.maintab_activity_head_middle, "field 'maintab_activity_head_middle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    viewFailBtn = view;
    // The debouncing listener filters rapid repeat taps before calling onClick, which switches on
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EarnedActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.empty_view = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.maintab_activity_head_middle = null;
    target.toolbar = null;

    // Removing the listener stops the button from calling into the activity after unbind.
    viewFailBtn.setOnClickListener(null);
    viewFailBtn = null;
  }
}
