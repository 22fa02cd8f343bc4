/*
 * Looks up the task-detail screen's views in the source view by resource id and writes them into
 * the target activity's fields, and clears those fields again on unbind. Only fields are bound
 * here; no click listeners are attached. The constructor must run before the activity reads any
 * bound field, and unbind may be called only once.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrero.R;

public class DailyTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; set to null by unbind, which marks the
   * bindings as cleared.
   */
  private DailyTaskDetailActivity target;

  public DailyTaskDetailActivity_ViewBinding(DailyTaskDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the source hierarchy, and the quoted text names
    // the field in that error message.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    // The AsType variant also checks the found view's class, so a layout whose view has a
    // different type fails here rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_appName = Utils.findRequiredViewAsType(source, R.id.tv_appName, "field 'tv_appName'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The layout id is spelled recycleView while the field is recyclerView; the id must match the
    // layout file, not the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.fail_btn = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn'");
  }

  @Override
  public void unbind() {
    DailyTaskDetailActivity target = this.target;
    // A second unbind call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.toolbar = null;
    target.scrollView = null;
    target.view_top = null;
    target.iv_icon = null;
    target.tv_appName = null;
    target.tv_subtitle = null;
    target.tv_price = null;
    target.recyclerView = null;
    target.fail_btn = null;
  }
}
