/*
 * Finds each of the activity's seven bound views in the inflated source view and assigns it to the
 * matching field, then sets them all back to null on unbind.
 */
package com.welrero.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;

public class RedPacketTaskActivity_ViewBinding implements Unbinder {
  private RedPacketTaskActivity target;

  public RedPacketTaskActivity_ViewBinding(RedPacketTaskActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source; the AsType variant also casts the
    // view to the given class.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fail_btn = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clears the target reference before nulling the fields, so a second unbind throws instead of
   * running again.
   */
  @Override
  public void unbind() {
    RedPacketTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.smartRefreshLayout = null;
    target.header = null;
    target.toolbar = null;
    target.fail_btn = null;
    target.recyclerView = null;
  }
}
