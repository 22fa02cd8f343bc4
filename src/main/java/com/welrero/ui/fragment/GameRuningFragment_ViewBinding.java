/*
 * Binds GameRuningFragment's views and routes the retry button's clicks to the fragment's onClick.
 * unbind clears both the fields and that listener.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class GameRuningFragment_ViewBinding implements Unbinder {
  private GameRuningFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View failBtnView;

  @UiThread
  public GameRuningFragment_ViewBinding(GameRuningFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredViewAsType(source, R.id.net_err_lay, "field 'net_err_lay'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onClick'");
    target.fail_btn = Utils.castView(view, R.id.fail_btn, "field 'fail_btn'", Button.class);
    failBtnView = view;
    // The debouncing listener suppresses rapid repeat taps, so quick double taps do not start
    // several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptygame1_tv = Utils.findRequiredViewAsType(source, R.id.emptygame1_tv, "field 'emptygame1_tv'", TextView.class);
    target.emptygame2_tv = Utils.findRequiredViewAsType(source, R.id.emptygame2_tv, "field 'emptygame2_tv'", TextView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRuningFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.fail_btn = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emptygame1_tv = null;
    target.emptygame2_tv = null;
    target.empty_view = null;

    // Removing the listener drops the reference it holds to the fragment.
    failBtnView.setOnClickListener(null);
    failBtnView = null;
  }
}
