/*
 * Binds LottoGuideActivity's toolbar field on construction and nulls it on unbind. A second unbind
 * throws because the target reference is cleared first.
 */
package com.welrero.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrero.R;

public class LottoGuideActivity_ViewBinding implements Unbinder {
  private LottoGuideActivity target;

  public LottoGuideActivity_ViewBinding(LottoGuideActivity target, View source) {
    this.target = target;

    // Lookup fails if the layout has no toolbar id or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LottoGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
