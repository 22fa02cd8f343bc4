/*
 * Connects IncomeActivity's @BindView fields and its single onClick handler to the views under the
 * given root. The constructor looks up each view by id and casts it for typed fields. For the
 * twelve clickable ids it installs a debouncing listener that forwards the tapped view to
 * target.onClick, which dispatches by id. Each clickable view is also kept in a private field, so
 * that unbind can detach its listener after nulling the activity's fields.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private IncomeActivity target;

  /**
   * Each of these View fields holds one view that received a click listener, so that unbind can
   * remove that listener.
   */
  private View incomeDetailButton;

  private View payoutDetailButton;

  private View failButton;

  private View signGetLayout;

  private View incomeInviteLayout;

  private View screenshotTaskGetLayout;

  private View downloadGetLayout;

  private View gameTaskGetLayout;

  private View transferOutLayout;

  private View totalIncomeButton;

  private View totalPayoutButton;

  private View getMoreButton;

  /**
   * target is final so the anonymous listeners can capture it. Every findRequiredView call throws
   * if the id is missing from source, so the layout must contain all of these ids.
   */
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The radio buttons are both fields and click targets. Each is looked up once as a plain View,
    // and castView checks that it is a RadioButton before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.btn_income_detail, "field 'btn_income_detail' and method 'onClick'");
    target.btn_income_detail = Utils.castView(view, R.id.btn_income_detail, "field 'btn_income_detail'", RadioButton.class);
    incomeDetailButton = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not start two screens. doClick receives the tapped view, whose
    // id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payout_detail, "field 'btn_payout_detail' and method 'onClick'");
    target.btn_payout_detail = Utils.castView(view, R.id.btn_payout_detail, "field 'btn_payout_detail'", RadioButton.class);
    payoutDetailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_income_detail = Utils.findRequiredView(source, R.id.layout_income_detail, "field 'layout_income_detail'");
    target.layout_payout_detail = Utils.findRequiredView(source, R.id.layout_payout_detail, "field 'layout_payout_detail'");
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    // The field named tv_total_income is looked up under the tobe_unfreeze_tv id.
    target.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tobe_unfreeze_tv, "field 'tv_total_income'", TextView.class);
    // Likewise, tv_total_payout uses the total_tv id.
    target.tv_total_payout = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'tv_total_payout'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    // From here on the views have no field in the activity. They are found only to attach the
    // click forwarder, which is why the error text names just the method.
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    failButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_get_lay, "method 'onClick'");
    signGetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_invite_lay, "method 'onClick'");
    incomeInviteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenshot_task_get_lay, "method 'onClick'");
    screenshotTaskGetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_get_lay, "method 'onClick'");
    downloadGetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_task_get_lay, "method 'onClick'");
    gameTaskGetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_transfer_out, "method 'onClick'");
    transferOutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_total_income, "method 'onClick'");
    totalIncomeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_total_payout, "method 'onClick'");
    totalPayoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_more_btn, "method 'onClick'");
    getMoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Detaching target first makes a second unbind throw IllegalStateException instead of running
   * twice. Next every bound activity field is nulled, and then each stored view loses its listener
   * and its reference.
   */
  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.smartRefreshLayout = null;
    target.btn_income_detail = null;
    target.btn_payout_detail = null;
    target.layout_income_detail = null;
    target.layout_payout_detail = null;
    target.balance_tv = null;
    target.tv_total_income = null;
    target.tv_total_payout = null;
    target.toolbar = null;
    target.header = null;

    // Removing the listeners stops a late tap from calling onClick on an activity whose fields are
    // now null.
    incomeDetailButton.setOnClickListener(null);
    incomeDetailButton = null;
    payoutDetailButton.setOnClickListener(null);
    payoutDetailButton = null;
    failButton.setOnClickListener(null);
    failButton = null;
    signGetLayout.setOnClickListener(null);
    signGetLayout = null;
    incomeInviteLayout.setOnClickListener(null);
    incomeInviteLayout = null;
    screenshotTaskGetLayout.setOnClickListener(null);
    screenshotTaskGetLayout = null;
    downloadGetLayout.setOnClickListener(null);
    downloadGetLayout = null;
    gameTaskGetLayout.setOnClickListener(null);
    gameTaskGetLayout = null;
    transferOutLayout.setOnClickListener(null);
    transferOutLayout = null;
    totalIncomeButton.setOnClickListener(null);
    totalIncomeButton = null;
    totalPayoutButton.setOnClickListener(null);
    totalPayoutButton = null;
    getMoreButton.setOnClickListener(null);
    getMoreButton = null;
  }
}
