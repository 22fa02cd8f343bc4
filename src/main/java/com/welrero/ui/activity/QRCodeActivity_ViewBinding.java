/*
 * Butter Knife binding for QRCodeActivity. The constructor resolves the app bar, toolbar, avatar
 * image, nickname label and QR image by id into the activity's fields. It also finds the four
 * action views and gives each a debouncing listener that calls the single onClick, which tells
 * them apart by view id. The action views stay in fields so unbind can detach their listeners
 * after nulling the activity fields; calling unbind twice throws IllegalStateException.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welrero.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * One field per click target, each held only so unbind can remove its listener.
   */
  private View qqView;

  private View wxView;

  private View friendsView;

  private View savePhotoView;

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name in its message when the id is
    // missing or its view has another type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_wx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.user_personal_qrcode_iv, "field 'iv_qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onClick'");
    wxView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has run
    // its re-enable step, so a fast double tap on share or save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friends, "method 'onClick'");
    friendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_photo, "method 'onClick'");
    savePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the null check above.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.iv_wx = null;
    target.tv_nickname = null;
    target.iv_qrcode = null;

    wxView.setOnClickListener(null);
    wxView = null;
    friendsView.setOnClickListener(null);
    friendsView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    savePhotoView.setOnClickListener(null);
    savePhotoView = null;
  }
}
