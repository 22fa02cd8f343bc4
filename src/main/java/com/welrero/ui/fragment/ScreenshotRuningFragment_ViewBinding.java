/*
 * Connects ScreenshotRuningFragment's view fields, including fail_btn, to views in the inflated
 * source layout and sends fail_btn taps to onClick. The constructor looks up each id and fails if
 * one is missing. unbind nulls every field, detaches the listener, and throws if called twice.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class ScreenshotRuningFragment_ViewBinding implements Unbinder {
  private ScreenshotRuningFragment target;

  private View failButton;

  public ScreenshotRuningFragment_ViewBinding(final ScreenshotRuningFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredViewAsType(source, R.id.net_err_lay, "field 'net_err_lay'", RelativeLayout.class);
    View view;
    // A single lookup serves both the fail_btn field and the click listener.
    view = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onClick'");
    // castView rejects a view with this id that is not a Button.
    target.fail_btn = Utils.castView(view, R.id.fail_btn, "field 'fail_btn'", Button.class);
    // The view is kept so unbind can remove its listener without reading the fragment's field,
    // which it nulls first.
    failButton = view;
    // This listener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  public void unbind() {
    ScreenshotRuningFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.fail_btn = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.empty_view = null;

    // Detaching the listener stops the button from holding the fragment.
    failButton.setOnClickListener(null);
    failButton = null;
  }
}
