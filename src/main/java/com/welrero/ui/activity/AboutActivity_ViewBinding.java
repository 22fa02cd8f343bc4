/*
 * Connects AboutActivity to its inflated layout: the constructor looks up four views and stores
 * them in the activity's fields, and finds seven clickable rows, giving each a debouncing listener
 * that forwards to AboutActivity.onClick. It keeps its own references to those rows so that unbind
 * can detach the listeners. The constructor needs the inflated layout, and unbind may be called
 * only once.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrero.R;

/**
 * Holds the target until unbind; a null target means the bindings were already cleared.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View checkUpdateLay;

  private View officialSiteLay;

  private View layoutAgreement;

  private View layoutWx;

  private View layoutClean;

  private View layoutClearCache;

  private View layoutExit;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so a renamed id fails at binding time instead of leaving a null field.
    target.new_version_iv = Utils.findRequiredView(source, R.id.new_version_iv, "field 'new_version_iv'");
    // The AsType variant also casts, and fails if the view with that id is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_update_lay, "method 'onClick'");
    checkUpdateLay = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched; doClick passes the row view to onClick, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.official_site_lay, "method 'onClick'");
    officialSiteLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agreement, "method 'onClick'");
    layoutAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onClick'");
    layoutWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clean, "method 'onClick'");
    layoutClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
    layoutClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit, "method 'onClick'");
    layoutExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_version_iv = null;
    target.toolbar = null;
    target.tv_cache_size = null;
    target.tv_version_name = null;

    // Listeners are detached so the rows no longer call back into the activity after unbinding.
    checkUpdateLay.setOnClickListener(null);
    checkUpdateLay = null;
    officialSiteLay.setOnClickListener(null);
    officialSiteLay = null;
    layoutAgreement.setOnClickListener(null);
    layoutAgreement = null;
    layoutWx.setOnClickListener(null);
    layoutWx = null;
    layoutClean.setOnClickListener(null);
    layoutClean = null;
    layoutClearCache.setOnClickListener(null);
    layoutClearCache = null;
    layoutExit.setOnClickListener(null);
    layoutExit = null;
  }
}
