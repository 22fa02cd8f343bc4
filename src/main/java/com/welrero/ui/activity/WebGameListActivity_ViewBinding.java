/*
 * Looks up the seven views WebGameListActivity needs by id from the inflated layout and assigns
 * them to its fields, and unbind nulls them all again. findRequiredView and findRequiredViewAsType
 * throw if an id is missing or the view has the wrong type. A layout change that drops any of
 * these ids therefore fails when the activity binds, rather than later.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;

public class WebGameListActivity_ViewBinding implements Unbinder {
  private WebGameListActivity target;

  public WebGameListActivity_ViewBinding(WebGameListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.ivMoreAward = Utils.findRequiredViewAsType(source, R.id.ivMoreAward, "field 'ivMoreAward'", ImageView.class);
    target.tvAllGame = Utils.findRequiredViewAsType(source, R.id.tvAllGame, "field 'tvAllGame'", TextView.class);
  }

  @Override
  public void unbind() {
    WebGameListActivity target = this.target;
    // Throws on a second call, since target is set to null on the first; the fields are then
    // cleared so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.loadingView = null;
    target.net_err_lay = null;
    target.recycleView = null;
    target.ibBack = null;
    target.ivMoreAward = null;
    target.tvAllGame = null;
  }
}
