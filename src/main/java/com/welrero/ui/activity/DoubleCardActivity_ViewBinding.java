/*
 * Binds DoubleCardActivity's fields to views found by id in the source view, and routes clicks on
 * four views to the activity's onClick. The four clickable views are kept in their own fields so
 * unbind can remove their listeners as well as null the activity's fields. The constructor runs
 * before the activity uses its fields, and unbind may run only once.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class DoubleCardActivity_ViewBinding implements Unbinder {
  private DoubleCardActivity target;

  /**
   * References to the clicked views, kept only so unbind can detach their listeners; fail_btn,
   * rbtn_all and rbtn_unused have no field on the activity.
   */
  private View viewLayoutTitleRight;

  private View viewFailBtn;

  private View viewRbtnAll;

  private View viewRbtnUnused;

  public DoubleCardActivity_ViewBinding(final DoubleCardActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.maintab_activity_head_middle = Utils.findRequiredViewAsType(source, R.id.maintab_activity_head_middle, "field 'maintab_activity_head_middle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The title-right view is both a field and a click target, so it is found once as a plain View
    // and then cast-checked as a TextView.
    view = Utils.findRequiredView(source, R.id.layout_title_right, "field 'layout_title_right' and method 'onClick'");
    target.layout_title_right = Utils.castView(view, R.id.layout_title_right, "field 'layout_title_right'", TextView.class);
    viewLayoutTitleRight = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling the
    // activity's onClick with the clicked view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    viewFailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_all, "method 'onClick'");
    viewRbtnAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_unused, "method 'onClick'");
    viewRbtnUnused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleCardActivity target = this.target;
    // A second unbind throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.empty_view = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.maintab_activity_head_middle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.layout_title_right = null;

    // Listeners are removed as well as the references dropped, so the views stop calling back into
    // the activity after unbind.
    viewLayoutTitleRight.setOnClickListener(null);
    viewLayoutTitleRight = null;
    viewFailBtn.setOnClickListener(null);
    viewFailBtn = null;
    viewRbtnAll.setOnClickListener(null);
    viewRbtnAll = null;
    viewRbtnUnused.setOnClickListener(null);
    viewRbtnUnused = null;
  }
}
