/*
 * Connects LottoActivity's view fields to views found under the given source view, and sends
 * clicks on six of those views to the activity's single onViewClicked handler. The constructor
 * fills the target's fields. It also keeps each clickable view in a private field of this binding.
 * unbind nulls the target fields, removes the click listeners and drops the kept views. Only one
 * unbind is allowed: the target reference is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.welrero.R;

public class LottoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it as the marker that bindings still
   * exist.
   */
  private LottoActivity target;

  /**
   * Each of these view fields keeps a view that got a listener, so unbind can detach it without
   * going through the target's fields, which it has already cleared.
   */
  private View llJoinView;

  private View llShareView;

  private View llAddView;

  private View btGuideView;

  private View btQueryView;

  private View ibBackView;

  public LottoActivity_ViewBinding(final LottoActivity target, View source) {
    this.target = target;

    View view;
    // These three views are bound as plain View with no cast, because the activity only switches
    // their visibility.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.success_lay = Utils.findRequiredView(source, R.id.success_lay, "field 'success_lay'");
    // One lookup feeds both the field and the click listener. The description names both, so a
    // lookup error points at the field and at the handler.
    view = Utils.findRequiredView(source, R.id.llJoin, "field 'llJoin' and method 'onViewClicked'");
    target.llJoin = Utils.castView(view, R.id.llJoin, "field 'llJoin'", LinearLayout.class);
    llJoinView = view;
    // The debouncing listener drops repeated taps in quick succession, so one tap reaches
    // onViewClicked once. The handler has to tell the sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llWait is bound as a field only and gets no click listener.
    target.llWait = Utils.findRequiredViewAsType(source, R.id.llWait, "field 'llWait'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btGuide, "field 'btGuide' and method 'onViewClicked'");
    target.btGuide = Utils.castView(view, R.id.btGuide, "field 'btGuide'", Button.class);
    btGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btQuery, "field 'btQuery' and method 'onViewClicked'");
    target.btQuery = Utils.castView(view, R.id.btQuery, "field 'btQuery'", Button.class);
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tvPhase, "field 'tvPhase'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", TextView.class);
    target.tvJoinNumber = Utils.findRequiredViewAsType(source, R.id.tvJoinNumber, "field 'tvJoinNumber'", TextView.class);
    target.tvMyTicket = Utils.findRequiredViewAsType(source, R.id.tvMyTicket, "field 'tvMyTicket'", TextView.class);
    target.tvMyTicketLast = Utils.findRequiredViewAsType(source, R.id.tvMyTicketLast, "field 'tvMyTicketLast'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tvRemainTime, "field 'tvRemainTime'", CountdownView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.ivJoin, "field 'ivJoin'", ImageView.class);
    // ibBack has no field in the activity. Only its listener is bound, so ibBackView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LottoActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.success_lay = null;
    target.llJoin = null;
    target.llShare = null;
    target.llWait = null;
    target.llAdd = null;
    target.btGuide = null;
    target.btQuery = null;
    target.tvPhase = null;
    target.tvAmount = null;
    target.tvOpenTime = null;
    target.tvJoinNumber = null;
    target.tvMyTicket = null;
    target.tvMyTicketLast = null;
    target.tvRemainTime = null;
    target.tvTip = null;
    target.ivJoin = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they
    // captured as a final parameter.
    llJoinView.setOnClickListener(null);
    llJoinView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    btGuideView.setOnClickListener(null);
    btGuideView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
