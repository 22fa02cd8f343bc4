/*
 * Connects WithDrawListActivity's layout views to its fields and sends clicks on
 * btn_head_layout_right and fail_btn to its onClick(View). Each lookup throws if the id is missing
 * or the view has the wrong class. unbind nulls the fields, removes the two listeners and may run
 * once.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class WithDrawListActivity_ViewBinding implements Unbinder {
  private WithDrawListActivity target;

  /**
   * Kept so that unbind can remove the listener from the header button.
   */
  private View viewHeadRight;

  private View viewFail;

  public WithDrawListActivity_ViewBinding(final WithDrawListActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    // The lookup and the ImageView cast are separate steps, so the same view fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_head_layout_right, "field 'btn_head_layout_right' and method 'onClick'");
    target.btn_head_layout_right = Utils.castView(view, R.id.btn_head_layout_right, "field 'btn_head_layout_right'", ImageView.class);
    viewHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // fail_btn has no field in the activity. It is kept only in viewFail, and only a listener is
    // attached to it.
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    viewFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes any repeat call throw before views are touched.
   */
  @Override
  public void unbind() {
    WithDrawListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.empty_view = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.btn_head_layout_right = null;
    target.tv_empty = null;
    target.toolbar = null;

    // Removing both listeners drops their captured reference to the activity.
    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
    viewFail.setOnClickListener(null);
    viewFail = null;
  }
}
