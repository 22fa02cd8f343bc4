/*
 * Connects MainActivity's view fields to the views in its inflated layout and later disconnects
 * them. The constructor looks up each id in source and assigns the view to the matching target
 * field, checking the type where one is given. If a view is missing, the lookup throws. unbind
 * nulls every field and may be called only once.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrero.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'navigationView'", BottomNavigationView.class);
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
    target.tomorrow_reward_lay = Utils.findRequiredView(source, R.id.tomorrow_reward_lay, "field 'tomorrow_reward_lay'");
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.child_lay = Utils.findRequiredView(source, R.id.child_lay, "field 'child_lay'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.navigationView = null;
    target.mVpMain = null;
    target.iv_center = null;
    target.tomorrow_reward_lay = null;
    target.iv_close = null;
    target.tv_content = null;
    target.child_lay = null;
  }
}
