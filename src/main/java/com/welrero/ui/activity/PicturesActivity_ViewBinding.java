/*
 * Butter Knife binding: the constructor looks up the toolbar, pager, index label and loading
 * overlay by id into the activity's fields and routes clicks on the save view to onClick through a
 * debouncing listener. unbind clears those fields and that listener. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrero.R;

public class PicturesActivity_ViewBinding implements Unbinder {
  private PicturesActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View saveView;

  public PicturesActivity_ViewBinding(final PicturesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.photoOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'photoOrderTv'", TextView.class);
    target.loading = Utils.findRequiredView(source, R.id.loadingView, "field 'loading'");
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PicturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so a repeated call fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.mPager = null;
    target.photoOrderTv = null;
    target.loading = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
