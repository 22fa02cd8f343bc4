/*
 * Connects the withdrawal screen's layout to WithDrawActivity by looking up each view by id in the
 * source root and storing it in a field of the activity. Fourteen of those views also get a click
 * listener, and every listener forwards to the activity's single onClick(View), so the activity
 * tells them apart by view id. The binder keeps its own reference to each clickable view so that
 * unbind can detach the listeners later. The constructor binds everything in one pass. unbind
 * reverses it and may be called only once per instance.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.CountDownTextView;
import com.welrero.ui.customview.CountView;
import com.welrero.ui.customview.LooperTextView;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It stays set until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  private WithDrawActivity target;

  /**
   * This field and the thirteen below keep each view that got a click listener, so unbind can
   * remove the listener without looking the view up again.
   */
  private View viewGetVerify;

  private View viewSubmit;

  private View viewLinlay1;

  private View viewLinlay2;

  private View viewLinlay3;

  private View viewLinlay4;

  private View viewLinlay5;

  private View viewTip;

  private View viewTitleRight;

  private View viewWeixin;

  private View viewZhiFuBao;

  private View viewFail;

  private View viewWithdrawDetail;

  private View viewToTask;

  /**
   * source is the root that every id is searched under. A missing id or a view of the wrong class
   * throws at that lookup, and any fields bound before it stay set.
   */
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    // Reused local for every view that needs both a field and a listener. Each block reassigns it
    // before use.
    View view;
    // loadingView and net_err_lay are typed as plain View, so they are found without a cast and
    // any view class is accepted.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method, so a lookup failure message says which
    // binding needs this id.
    view = Utils.findRequiredView(source, R.id.tv_getVerify, "field 'tv_getVerify' and method 'onClick'");
    // castView checks that the view already found under tv_getVerify is a CountDownTextView. The
    // lookup and the type check are done as two separate steps here.
    target.tv_getVerify = Utils.castView(view, R.id.tv_getVerify, "field 'tv_getVerify'", CountDownTextView.class);
    viewGetVerify = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once. It passes the clicked view through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", CountView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.looperview = Utils.findRequiredViewAsType(source, R.id.looperview, "field 'looperview'", LooperTextView.class);
    target.pb_jindu = Utils.findRequiredViewAsType(source, R.id.pb_jindu, "field 'pb_jindu'", ProgressBar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // linlay_1 through linlay_5 are stored as plain View, so these rows can be any view class in
    // the layout.
    view = Utils.findRequiredView(source, R.id.linlay_1, "field 'linlay_1' and method 'onClick'");
    target.linlay_1 = view;
    viewLinlay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_2, "field 'linlay_2' and method 'onClick'");
    target.linlay_2 = view;
    viewLinlay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_3, "field 'linlay_3' and method 'onClick'");
    target.linlay_3 = view;
    viewLinlay3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_4, "field 'linlay_4' and method 'onClick'");
    target.linlay_4 = view;
    viewLinlay4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_5, "field 'linlay_5' and method 'onClick'");
    target.linlay_5 = view;
    viewLinlay5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ten text views are bound for display only. No listener is attached, so none of them is
    // tracked for unbind.
    target.tv_amount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tv_amount1'", TextView.class);
    target.tv_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tv_amount2'", TextView.class);
    target.tv_amount3 = Utils.findRequiredViewAsType(source, R.id.tv_amount3, "field 'tv_amount3'", TextView.class);
    target.tv_amount4 = Utils.findRequiredViewAsType(source, R.id.tv_amount4, "field 'tv_amount4'", TextView.class);
    target.tv_amount5 = Utils.findRequiredViewAsType(source, R.id.tv_amount5, "field 'tv_amount5'", TextView.class);
    target.tv_jur1 = Utils.findRequiredViewAsType(source, R.id.tv_jur1, "field 'tv_jur1'", TextView.class);
    target.tv_jur2 = Utils.findRequiredViewAsType(source, R.id.tv_jur2, "field 'tv_jur2'", TextView.class);
    target.tv_jur3 = Utils.findRequiredViewAsType(source, R.id.tv_jur3, "field 'tv_jur3'", TextView.class);
    target.tv_jur4 = Utils.findRequiredViewAsType(source, R.id.tv_jur4, "field 'tv_jur4'", TextView.class);
    target.tv_jur5 = Utils.findRequiredViewAsType(source, R.id.tv_jur5, "field 'tv_jur5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onClick'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_jindu_num = Utils.findRequiredViewAsType(source, R.id.tv_jindu_num, "field 'tv_jindu_num'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_title_right, "field 'layout_title_right' and method 'onClick'");
    target.layout_title_right = Utils.castView(view, R.id.layout_title_right, "field 'layout_title_right'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tv_title is filled from the id maintab_activity_head_middle, not from an id named
    // after the field. A layout change must keep that id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.maintab_activity_head_middle, "field 'tv_title'", TextView.class);
    target.tv_20 = Utils.findRequiredViewAsType(source, R.id.tv_20, "field 'tv_20'", TextView.class);
    target.tv_50 = Utils.findRequiredViewAsType(source, R.id.tv_50, "field 'tv_50'", TextView.class);
    // fl_weixin and fl_zhifubao must be FrameLayouts to pass the cast that follows each lookup.
    view = Utils.findRequiredView(source, R.id.fl_weixin, "field 'flWeixin' and method 'onClick'");
    target.flWeixin = Utils.castView(view, R.id.fl_weixin, "field 'flWeixin'", FrameLayout.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_zhifubao, "field 'flZhiFuBao' and method 'onClick'");
    target.flZhiFuBao = Utils.castView(view, R.id.fl_zhifubao, "field 'flZhiFuBao'", FrameLayout.class);
    viewZhiFuBao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imWeixin = Utils.findRequiredViewAsType(source, R.id.im_weixin, "field 'imWeixin'", ImageView.class);
    target.imZhiFuBao = Utils.findRequiredViewAsType(source, R.id.im_zhifubao, "field 'imZhiFuBao'", ImageView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    // etPayAccount, the Alipay account input, is cast to EditText. A plain TextView in the layout
    // would make this cast throw.
    target.etPayAccount = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'etPayAccount'", EditText.class);
    // The id is used exactly as spelled, ll_pay_accout. It has to match the layout resource name
    // and not the field name.
    target.llPayAccount = Utils.findRequiredViewAsType(source, R.id.ll_pay_accout, "field 'llPayAccount'", LinearLayout.class);
    // fail_btn, tv_withdraw_detail and linear_totask have no field in the activity. They are wired
    // only to onClick and are reachable afterwards only through the binder's own fields.
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    viewFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_detail, "method 'onClick'");
    viewWithdrawDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_totask, "method 'onClick'");
    viewToTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target and clears it before anything else, so a second call throws IllegalStateException
   * before it touches any view.
   */
  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity stops referring to the layout's views
    // after unbinding.
    target.loadingView = null;
    target.net_err_lay = null;
    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.tv_getVerify = null;
    target.tv_balance = null;
    target.tv_phone = null;
    target.tv_submit = null;
    target.looperview = null;
    target.pb_jindu = null;
    target.et_name = null;
    target.et_code = null;
    target.linlay_1 = null;
    target.linlay_2 = null;
    target.linlay_3 = null;
    target.linlay_4 = null;
    target.linlay_5 = null;
    target.tv_amount1 = null;
    target.tv_amount2 = null;
    target.tv_amount3 = null;
    target.tv_amount4 = null;
    target.tv_amount5 = null;
    target.tv_jur1 = null;
    target.tv_jur2 = null;
    target.tv_jur3 = null;
    target.tv_jur4 = null;
    target.tv_jur5 = null;
    target.tv_tip = null;
    target.tv_tag = null;
    target.tv_jindu_num = null;
    target.appBarLayout = null;
    target.layout_title_right = null;
    target.tv_title = null;
    target.tv_20 = null;
    target.tv_50 = null;
    target.flWeixin = null;
    target.flZhiFuBao = null;
    target.imWeixin = null;
    target.imZhiFuBao = null;
    target.tvPayAccount = null;
    target.etPayAccount = null;
    target.llPayAccount = null;

    // Each listener captured target, the constructor's final parameter. Clearing the listeners
    // removes that reference from the views, and it also stops late clicks from calling onClick on
    // an unbound activity.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLinlay1.setOnClickListener(null);
    viewLinlay1 = null;
    viewLinlay2.setOnClickListener(null);
    viewLinlay2 = null;
    viewLinlay3.setOnClickListener(null);
    viewLinlay3 = null;
    viewLinlay4.setOnClickListener(null);
    viewLinlay4 = null;
    viewLinlay5.setOnClickListener(null);
    viewLinlay5 = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewZhiFuBao.setOnClickListener(null);
    viewZhiFuBao = null;
    viewFail.setOnClickListener(null);
    viewFail = null;
    viewWithdrawDetail.setOnClickListener(null);
    viewWithdrawDetail = null;
    viewToTask.setOnClickListener(null);
    viewToTask = null;
  }
}
