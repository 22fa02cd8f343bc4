/*
 * Connects BindMobileActivity to its inflated layout: the constructor assigns ten view fields and
 * attaches debouncing click listeners to three views, all forwarding to
 * BindMobileActivity.onClick. The countdown view is both a field and a click target, so one lookup
 * serves both. The stored view references let unbind detach the listeners, and unbind may be
 * called only once.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrero.R;
import com.welrero.ui.customview.CountDownTextView;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  private View tvGetVerifyView;

  private View failBtnView;

  private View btnLoginView;

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.success_lay = Utils.findRequiredViewAsType(source, R.id.success_lay, "field 'success_lay'", ScrollView.class);
    // The same view is cast to CountDownTextView for the field and also receives the click
    // listener; castView fails if the view with that id has another type.
    view = Utils.findRequiredView(source, R.id.tv_getVerify, "field 'tv_getVerify' and method 'onClick'");
    target.tv_getVerify = Utils.castView(view, R.id.tv_getVerify, "field 'tv_getVerify'", CountDownTextView.class);
    tvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    target.et_invite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'et_invite'", EditText.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // The recyclerView field is filled from the recycleView id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    failBtnView = view;
    // Retry, resend and submit clicks all reach the same onClick, which picks the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // Throws on a second call, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbinding.
    target.toolbar = null;
    target.loadingView = null;
    target.net_err_lay = null;
    target.success_lay = null;
    target.tv_getVerify = null;
    target.et_phone = null;
    target.et_verify = null;
    target.et_invite = null;
    target.tv_tag = null;
    target.recyclerView = null;

    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    failBtnView.setOnClickListener(null);
    failBtnView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
