/*
 * Binds DailySignFragment's views from its layout and routes fail_btn and tv_sign to the
 * fragment's onClick through debouncing listeners. The constructor looks up every required view by
 * id and assigns it to the fragment's package-visible fields. unbind nulls those fields, which is
 * what the fragment's showData and isActive null checks on smartRefreshLayout detect. unbind can
 * run only once; a second call throws IllegalStateException.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;

public class DailySignFragment_ViewBinding implements Unbinder {
  private DailySignFragment target;

  /**
   * failBtnView and signView keep the two clickable views so unbind can still detach their
   * listeners after the target fields are nulled.
   */
  private View failBtnView;

  private View signView;

  public DailySignFragment_ViewBinding(final DailySignFragment target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    view = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onClick'");
    // fail_btn is declared as a plain View in the fragment, so no cast is needed, unlike tv_sign
    // below.
    target.fail_btn = view;
    failBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.tv_reward1 = Utils.findRequiredViewAsType(source, R.id.tv_reward1, "field 'tv_reward1'", TextView.class);
    target.tv_reward2 = Utils.findRequiredViewAsType(source, R.id.tv_reward2, "field 'tv_reward2'", TextView.class);
    target.tv_reward3 = Utils.findRequiredViewAsType(source, R.id.tv_reward3, "field 'tv_reward3'", TextView.class);
    target.tv_reward4 = Utils.findRequiredViewAsType(source, R.id.tv_reward4, "field 'tv_reward4'", TextView.class);
    target.tv_reward5 = Utils.findRequiredViewAsType(source, R.id.tv_reward5, "field 'tv_reward5'", TextView.class);
    target.tv_reward6 = Utils.findRequiredViewAsType(source, R.id.tv_reward6, "field 'tv_reward6'", TextView.class);
    target.tv_reward7 = Utils.findRequiredViewAsType(source, R.id.tv_reward7, "field 'tv_reward7'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    // One lookup serves both the tv_sign field and its click handler; the view is then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tv_reward_3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_3, "field 'tv_reward_3'", TextView.class);
    target.tv_reward_7 = Utils.findRequiredViewAsType(source, R.id.tv_reward_7, "field 'tv_reward_7'", TextView.class);
  }

  @Override
  public void unbind() {
    DailySignFragment target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.fail_btn = null;
    // Once this is null, the fragment treats its views as gone: showData returns early and
    // isActive reports true.
    target.smartRefreshLayout = null;
    target.header = null;
    target.tv_reward1 = null;
    target.tv_reward2 = null;
    target.tv_reward3 = null;
    target.tv_reward4 = null;
    target.tv_reward5 = null;
    target.tv_reward6 = null;
    target.tv_reward7 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
    target.tv_reward = null;
    target.tv_sign = null;
    target.recycleView = null;
    target.tv_reward_3 = null;
    target.tv_reward_7 = null;

    // Detaching both listeners drops their references to the fragment; the saved views are then
    // released as well.
    failBtnView.setOnClickListener(null);
    failBtnView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
