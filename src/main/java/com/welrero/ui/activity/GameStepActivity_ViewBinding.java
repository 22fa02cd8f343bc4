/*
 * Wires GameStepActivity's view fields to the views inside source by resource id for ButterKnife,
 * and clears them again on unbind. Utils.findRequiredViewAsType throws if an id is missing or the
 * view has another type, and the quoted field description appears in the error message.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrero.R;

public class GameStepActivity_ViewBinding implements Unbinder {
  private GameStepActivity target;

  public GameStepActivity_ViewBinding(GameStepActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tv_rule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tv_rule1'", TextView.class);
    target.tv_rule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tv_rule2'", TextView.class);
    target.tv_rule3 = Utils.findRequiredViewAsType(source, R.id.tv_rule3, "field 'tv_rule3'", TextView.class);
    target.tv_rule4 = Utils.findRequiredViewAsType(source, R.id.tv_rule4, "field 'tv_rule4'", TextView.class);
  }

  @Override
  public void unbind() {
    GameStepActivity target = this.target;
    // The target is read into a local and the field is nulled first, so a second unbind call
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycleView = null;
    target.tv_rule1 = null;
    target.tv_rule2 = null;
    target.tv_rule3 = null;
    target.tv_rule4 = null;
  }
}
