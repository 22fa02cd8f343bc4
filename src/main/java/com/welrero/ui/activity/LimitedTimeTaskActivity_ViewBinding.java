/*
 * Assigns each of LimitedTimeTaskActivity's bound view fields from the layout and clears them
 * again on unbind. Every lookup is required, so a layout that lacks one of these ids fails during
 * construction instead of leaving a null field. No listeners are installed here, so unbind only
 * has to null the fields.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;

public class LimitedTimeTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private LimitedTimeTaskActivity target;

  /**
   * Listeners are not set here because the activity wires its own clicks in initData2.
   */
  public LimitedTimeTaskActivity_ViewBinding(LimitedTimeTaskActivity target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout id is recycleView while the field is recyclerView. Both names must stay as they
    // are for the lookup to match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    target.linear_rule = Utils.findRequiredViewAsType(source, R.id.linear_rule, "field 'linear_rule'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.fail_btn = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn'");
  }

  @Override
  public void unbind() {
    LimitedTimeTaskActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.smartRefreshLayout = null;
    target.header = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.tv_button = null;
    target.linear_rule = null;
    target.iv_top = null;
    target.fail_btn = null;
  }
}
