/*
 * Binds the activity's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is a required one with a cast to the field's type, and
 * the field name is passed to the lookup along with the id.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.CountDownTextView;

public class DailyTaskActivity_ViewBinding implements Unbinder {
  private DailyTaskActivity target;

  /**
   * Every field is filled right away, so the activity's setup code can use any bound view once
   * this constructor returns.
   */
  public DailyTaskActivity_ViewBinding(DailyTaskActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.progress_task = Utils.findRequiredViewAsType(source, R.id.progress_task, "field 'progress_task'", ProgressBar.class);
    target.tv_remaintime = Utils.findRequiredViewAsType(source, R.id.tv_remaintime, "field 'tv_remaintime'", CountDownTextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tv_open_times = Utils.findRequiredViewAsType(source, R.id.tv_open_times, "field 'tv_open_times'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.fail_btn = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn'");
  }

  @Override
  public void unbind() {
    DailyTaskActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    // Nulling each field releases the views; code that runs after unbind, such as onTick, must
    // null-check them.
    target.appBarLayout = null;
    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.loadingView = null;
    target.net_err_lay = null;
    target.iv_head = null;
    target.progress_task = null;
    target.tv_remaintime = null;
    target.recycleView = null;
    target.tv_open_times = null;
    target.tv_price = null;
    target.tv_button = null;
    target.tv_open = null;
    target.fail_btn = null;
  }
}
