/*
 * Finds the running task screen's five views in the inflated source and assigns them to the
 * activity's fields, then sets them back to null on unbind.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrero.R;

public class RuningTaskActivity_ViewBinding implements Unbinder {
  private RuningTaskActivity target;

  public RuningTaskActivity_ViewBinding(RuningTaskActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source, and it casts the view to the field's
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.ivReward, "field 'ivReward'", ImageView.class);
  }

  /**
   * Drops the target first, so calling unbind a second time throws instead of running again.
   */
  @Override
  public void unbind() {
    RuningTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.toolbar = null;
    target.coordinatorLayout = null;
    target.ivReward = null;
  }
}
