/*
 * Connects HomeFragment to the views of its layout. The constructor looks up each view by id in
 * source, writes the typed views into the fragment's fields and puts a debounced listener on each
 * click target that forwards the tapped view to target.onViewClicked. unbind undoes both: it
 * clears target, nulls the 24 fragment fields and removes the 19 listeners. The constructor must
 * finish before unbind is called, because unbind relies on every kept view field having been set.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.DraggableView;
import com.welrero.ui.customview.HomeTextView;

/**
 * Binds HomeFragment's views and routes all its clicks to onViewClicked. Views with a listener are
 * kept so unbind can detach them; any missing required view id fails at bind time.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Only the constructor sets these fields, one for each listener it installs. unbind removes that
   * listener and then nulls the field.
   */
  private View failBtnView;

  private View ivCloseView;

  private View linearRechargeView;

  private View oneLayView;

  private View tvTipView;

  private View linearRuningtaskView;

  private View runningLayView;

  private View llIncomeTotalView;

  private View llIncomeTodayView;

  private View ivTaskMenuView;

  private View ivLimitedtaskView;

  private View linearAdshowView;

  private View ivXshbView;

  private View llGameView;

  private View ivLottoView;

  private View llLottoView;

  private View ivSecretView;

  private View llRushView;

  private View ivHeadView;

  /**
   * source is the root of the inflated layout that every id is searched in. The fragment's fields
   * are assigned directly, so they must be accessible from this class. A single missing or wrongly
   * typed view throws here, and the fragment is left partly bound.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every click target. It lets the same found view be cast into a
    // field, kept for unbind and given a listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted text only names
    // the field in the exception raised when the id is absent or the view is of another type.
    target.banner_layout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'banner_layout'", FrameLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_income_total = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'tv_income_total'", TextView.class);
    target.tv_income_today = Utils.findRequiredViewAsType(source, R.id.tv_income_today, "field 'tv_income_today'", TextView.class);
    target.tv_runingtask_num = Utils.findRequiredViewAsType(source, R.id.tv_runingtask_num, "field 'tv_runingtask_num'", TextView.class);
    target.tv_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tv_invite_num'", TextView.class);
    // The field name and the id differ here: runingRecycleView is bound to R.id.recycleView.
    // Renaming the id in the layout means changing this lookup.
    target.runingRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'runingRecycleView'", RecyclerView.class);
    // For a view that is both a field and a click target, the view is found once, cast into the
    // field afterwards and then given the listener. The message names the method as well, so a
    // missing id points to both uses.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onViewClicked'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // Kept before the listener is attached, so unbind can later reach this exact view to remove
    // it.
    tvTipView = view;
    // Every click goes to the single onViewClicked, which branches on the view id; debouncing
    // drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so each listener passes its own view and the same handler
        // can tell the targets apart.
        target.onViewClicked(p0);
      }
    });
    target.tv_adname = Utils.findRequiredViewAsType(source, R.id.tv_adname, "field 'tv_adname'", TextView.class);
    // Cast to the custom HomeTextView. If the layout declares a plain TextView under this id, the
    // cast fails at bind time.
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", HomeTextView.class);
    // These four are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.layout_limited = Utils.findRequiredView(source, R.id.layout_limited, "field 'layout_limited'");
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    view = Utils.findRequiredView(source, R.id.iv_limitedtask, "field 'iv_limitedtask' and method 'onViewClicked'");
    target.iv_limitedtask = Utils.castView(view, R.id.iv_limitedtask, "field 'iv_limitedtask'", ImageView.class);
    ivLimitedtaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_adshow is only bound as a field and gets no listener. linear_adshow, bound below, is the
    // click target in this area.
    target.iv_adshow = Utils.findRequiredViewAsType(source, R.id.iv_adshow, "field 'iv_adshow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    // iv_head is both a field and a click target.
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRush, "field 'llRush' and method 'onViewClicked'");
    target.llRush = Utils.castView(view, R.id.llRush, "field 'llRush'", LinearLayout.class);
    llRushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the fragment's use only; no listener is attached.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.linear_adshow, "field 'linear_adshow' and method 'onViewClicked'");
    target.linear_adshow = Utils.castView(view, R.id.linear_adshow, "field 'linear_adshow'", LinearLayout.class);
    linearAdshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xshb, "field 'iv_xshb' and method 'onViewClicked'");
    // Cast to DraggableView, yet it receives the same click listener as the other targets.
    target.iv_xshb = Utils.castView(view, R.id.iv_xshb, "field 'iv_xshb'", DraggableView.class);
    ivXshbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lotto, "field 'iv_lotto' and method 'onViewClicked'");
    // iv_lotto, and llLotto further down, both forward to the same handler. Each passes its own
    // view as the argument.
    target.iv_lotto = Utils.castView(view, R.id.iv_lotto, "field 'iv_lotto'", ImageView.class);
    ivLottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task_menu, "field 'iv_task_menu' and method 'onViewClicked'");
    target.iv_task_menu = Utils.castView(view, R.id.iv_task_menu, "field 'iv_task_menu'", ImageView.class);
    ivTaskMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining click targets are not fields, so they are only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onViewClicked'");
    // Because no field stores this view, failBtnView is the only reference that lets unbind reach
    // it.
    failBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_recharge, "method 'onViewClicked'");
    linearRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // one_lay is found with the "method 'onViewClicked'" message only, since the fragment has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.one_lay, "method 'onViewClicked'");
    oneLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_runingtask, "method 'onViewClicked'");
    linearRuningtaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.running_lay, "method 'onViewClicked'");
    runningLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_income_total and ll_income_today are tap targets, while the matching text views are bound
    // above as fields only.
    view = Utils.findRequiredView(source, R.id.ll_income_total, "method 'onViewClicked'");
    llIncomeTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_today, "method 'onViewClicked'");
    llIncomeTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGame, "method 'onViewClicked'");
    llGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLotto, "method 'onViewClicked'");
    llLottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_secret is the last listener installed. Its view is kept in ivSecretView like the others.
    view = Utils.findRequiredView(source, R.id.iv_secret, "method 'onViewClicked'");
    ivSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbinding can happen only once; a second call throws.
   */
  @Override
  public void unbind() {
    // target is read into a local first, so the check, the clearing and the field writes below all
    // use the same reference.
    HomeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call fails the check above.
    this.target = null;

    // Nulls each of the 24 fields the constructor set on the fragment, so it keeps no view from
    // the discarded layout. Every new field binding in the constructor needs a matching line here.
    target.banner_layout = null;
    target.rl_top = null;
    target.smartRefreshLayout = null;
    target.tv_income_total = null;
    target.tv_income_today = null;
    target.tv_runingtask_num = null;
    target.tv_invite_num = null;
    target.runingRecycleView = null;
    target.tv_tip = null;
    target.tv_adname = null;
    target.tv_home = null;
    target.layout_limited = null;
    target.header = null;
    target.loadingView = null;
    target.net_err_lay = null;
    target.iv_limitedtask = null;
    target.iv_adshow = null;
    target.iv_head = null;
    target.llRush = null;
    target.scrollView = null;
    target.linear_adshow = null;
    target.iv_xshb = null;
    target.iv_lotto = null;
    target.iv_task_menu = null;

    // Detaching the listeners stops the views from holding the fragment after unbinding.
    failBtnView.setOnClickListener(null);
    // Each pair removes the listener, which drops its reference to the fragment, and then forgets
    // the view. The order of the pairs does not matter, but every kept view needs one pair.
    failBtnView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    linearRechargeView.setOnClickListener(null);
    linearRechargeView = null;
    oneLayView.setOnClickListener(null);
    oneLayView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    linearRuningtaskView.setOnClickListener(null);
    linearRuningtaskView = null;
    runningLayView.setOnClickListener(null);
    runningLayView = null;
    llIncomeTotalView.setOnClickListener(null);
    llIncomeTotalView = null;
    llIncomeTodayView.setOnClickListener(null);
    llIncomeTodayView = null;
    ivTaskMenuView.setOnClickListener(null);
    ivTaskMenuView = null;
    ivLimitedtaskView.setOnClickListener(null);
    ivLimitedtaskView = null;
    linearAdshowView.setOnClickListener(null);
    linearAdshowView = null;
    ivXshbView.setOnClickListener(null);
    ivXshbView = null;
    llGameView.setOnClickListener(null);
    llGameView = null;
    ivLottoView.setOnClickListener(null);
    ivLottoView = null;
    llLottoView.setOnClickListener(null);
    llLottoView = null;
    ivSecretView.setOnClickListener(null);
    ivSecretView = null;
    llRushView.setOnClickListener(null);
    llRushView = null;
    // The last pair. After it, this binding holds neither the fragment nor any of its views.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
  }
}
