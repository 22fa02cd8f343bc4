/*
 * Connects RuningTaskFragment's view fields to views in the inflated source layout and sends
 * fail_btn taps to the fragment's onClick. unbind undoes this: it nulls each field and detaches
 * the click listener. A second unbind throws.
 */
package com.welrero.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class RuningTaskFragment_ViewBinding implements Unbinder {
  private RuningTaskFragment target;

  private View failButton;

  public RuningTaskFragment_ViewBinding(final RuningTaskFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source, so the layout must contain all
    // six ids.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    // The button is kept only so unbind can remove its listener; the fragment has no field for it.
    failButton = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    // This listener filters rapid repeated taps before calling doClick.
    failButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RuningTaskFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.empty_view = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    failButton.setOnClickListener(null);
    failButton = null;
  }
}
