/*
 * Binds DailyRuningFragment's views from an inflated layout and clears them again in unbind. The
 * constructor looks up each required view by id and writes it into the fragment's package-visible
 * fields. fail_btn also gets a debouncing listener that forwards to the fragment's onClick. unbind
 * may run only once; a second call throws IllegalStateException.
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

public class DailyRuningFragment_ViewBinding implements Unbinder {
  private DailyRuningFragment target;

  /**
   * Held separately because unbind nulls target.fail_btn and still needs the view to detach its
   * listener.
   */
  private View failBtnView;

  public DailyRuningFragment_ViewBinding(final DailyRuningFragment target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredViewAsType(source, R.id.net_err_lay, "field 'net_err_lay'", RelativeLayout.class);
    // The same lookup serves both the field and the click handler, so the view is found once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onClick'");
    target.fail_btn = Utils.castView(view, R.id.fail_btn, "field 'fail_btn'", Button.class);
    failBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  public void unbind() {
    DailyRuningFragment target = this.target;
    // A null target means unbind already ran; failing loudly stops a double unbind from silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.fail_btn = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.empty_view = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps it reachable.
    failBtnView.setOnClickListener(null);
    failBtnView = null;
  }
}
