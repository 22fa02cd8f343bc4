/*
 * Connects IncomeListActivity's view fields and its onClick handler to the views under the given
 * root, and throws when any id is missing. Two views, the header's right button and the retry
 * button, get debouncing listeners that forward to target.onClick. unbind nulls the activity's
 * fields, removes those two listeners and throws on a second call.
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

public class IncomeListActivity_ViewBinding implements Unbinder {
  private IncomeListActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view also fills the activity's
   * btn_head_layout_right field.
   */
  private View headLayoutRightView;

  /**
   * fail_btn has no field in the activity, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View failButton;

  public IncomeListActivity_ViewBinding(final IncomeListActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_head_layout_right, "field 'btn_head_layout_right' and method 'onClick'");
    target.btn_head_layout_right = view;
    headLayoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    failButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeListActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.empty_view = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.btn_head_layout_right = null;
    target.toolbar = null;

    headLayoutRightView.setOnClickListener(null);
    headLayoutRightView = null;
    failButton.setOnClickListener(null);
    failButton = null;
  }
}
