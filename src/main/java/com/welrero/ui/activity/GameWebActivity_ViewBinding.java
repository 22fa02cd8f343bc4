/*
 * Binds GameWebActivity's webView field to the R.id.webView view under the given root, and fails
 * if that view is absent or is not a WebView. unbind clears the field and throws on a second call.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrero.R;

public class GameWebActivity_ViewBinding implements Unbinder {
  private GameWebActivity target;

  public GameWebActivity_ViewBinding(GameWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    GameWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
