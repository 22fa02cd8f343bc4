/*
 * Looks up the views FindFragment needs in the inflated layout, stores them in its fields, and
 * clears those fields again on unbind.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.welrero.R;
import com.welrero.widget.AutoPollRecyclerView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and the quoted field name
    // appears in that error.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tvAward, "field 'tvAward'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.rvFind = Utils.findRequiredViewAsType(source, R.id.rvFind, "field 'rvFind'", AutoPollRecyclerView.class);
    target.fail_btn = Utils.findRequiredViewAsType(source, R.id.fail_btn, "field 'fail_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the fragment holds no view references after unbinding.
    target.loadingView = null;
    target.net_err_lay = null;
    target.llContent = null;
    target.tvAward = null;
    target.tvCount = null;
    target.tabLayout = null;
    target.rvFind = null;
    target.fail_btn = null;
  }
}
