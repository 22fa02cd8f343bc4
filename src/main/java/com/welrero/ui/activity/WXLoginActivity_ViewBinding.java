/*
 * Wires the login, agreement and customer-service buttons to WXLoginActivity.onClick through
 * ButterKnife's debouncing listener, and removes those listeners on unbind.
 */
package com.welrero.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrero.R;

public class WXLoginActivity_ViewBinding implements Unbinder {
  private WXLoginActivity target;

  private View loginButton;
  private View agreementButton;
  private View serviceButton;

  public WXLoginActivity_ViewBinding(WXLoginActivity target, View source) {
    this.target = target;

    loginButton = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap reaches onClick only once.
    loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    agreementButton = Utils.findRequiredView(source, R.id.btn_xy, "method 'onClick'");
    agreementButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    serviceButton = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onClick'");
    serviceButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws because target is nulled the first time; the views then lose their
    // listeners, so clicks no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
    agreementButton.setOnClickListener(null);
    agreementButton = null;
    serviceButton.setOnClickListener(null);
    serviceButton = null;
  }
}
