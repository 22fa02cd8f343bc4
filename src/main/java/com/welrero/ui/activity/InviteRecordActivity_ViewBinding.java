/*
 * Connects InviteRecordActivity's view fields to its layout and sends taps on the retry button to
 * the activity's onClick. The constructor looks up each view in source and assigns it into target.
 * unbind later nulls those same fields and detaches the listener, so the two methods must change
 * together whenever a binding is added or removed.
 */
package com.welrero.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InviteRecordActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor installs on it.
   */
  private View failBtnView;

  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    failBtnView = view;
    // Butter Knife's debouncing listener ignores rapid repeat taps, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.empty_view = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.toolbar = null;

    failBtnView.setOnClickListener(null);
    failBtnView = null;
  }
}
