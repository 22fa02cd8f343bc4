/*
 * Binds three view fields of LottoShareActivity and attaches debouncing click listeners to the
 * WeChat chat, timeline and QQ views, all calling onViewClicked. unbind nulls the fields, detaches
 * the listeners and drops the kept views; a second call throws because the target reference is
 * cleared first.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrero.R;

public class LottoShareActivity_ViewBinding implements Unbinder {
  private LottoShareActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for these three views.
   */
  private View tvFriendsView;

  private View tvWxView;

  private View tvQqView;

  public LottoShareActivity_ViewBinding(final LottoShareActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivUserHeadPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserHeadPhoto, "field 'ivUserHeadPhoto'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_friends, "method 'onViewClicked'");
    tvFriendsView = view;
    // The debounce stops a quick double tap from capturing and sharing the same layout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onViewClicked'");
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LottoShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivUserHeadPhoto = null;
    target.llShare = null;

    // Detaching releases the listeners' captured reference to the activity.
    tvFriendsView.setOnClickListener(null);
    tvFriendsView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
  }
}
