/*
 * Binds the thirteen view fields of LottoResultActivity on construction and nulls them on unbind.
 * No click listeners are set, so unbind only clears fields; a second call throws because the
 * target reference is cleared first.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrero.R;

public class LottoResultActivity_ViewBinding implements Unbinder {
  private LottoResultActivity target;

  public LottoResultActivity_ViewBinding(LottoResultActivity target, View source) {
    this.target = target;

    // These three layers are bound as plain View because the activity only toggles their
    // visibility.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.success_lay = Utils.findRequiredView(source, R.id.success_lay, "field 'success_lay'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tvPhase, "field 'tvPhase'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tvBonus, "field 'tvBonus'", TextView.class);
    target.tvJackpot = Utils.findRequiredViewAsType(source, R.id.tvJackpot, "field 'tvJackpot'", TextView.class);
    target.tvBonusNumber = Utils.findRequiredViewAsType(source, R.id.tvBonusNumber, "field 'tvBonusNumber'", TextView.class);
    // The view id and field name both start with a capital T, matching the activity's declaration.
    target.TvIsReward = Utils.findRequiredViewAsType(source, R.id.TvIsReward, "field 'TvIsReward'", TextView.class);
    target.tvMyTicket = Utils.findRequiredViewAsType(source, R.id.tvMyTicket, "field 'tvMyTicket'", TextView.class);
    target.tvMyTicketLast = Utils.findRequiredViewAsType(source, R.id.tvMyTicketLast, "field 'tvMyTicketLast'", TextView.class);
    target.tvJoinNumber = Utils.findRequiredViewAsType(source, R.id.tvJoinNumber, "field 'tvJoinNumber'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LottoResultActivity target = this.target;
    // Guard against double unbind, checked before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.net_err_lay = null;
    target.success_lay = null;
    target.toolbar = null;
    target.tvPhase = null;
    target.tvBonus = null;
    target.tvJackpot = null;
    target.tvBonusNumber = null;
    target.TvIsReward = null;
    target.tvMyTicket = null;
    target.tvMyTicketLast = null;
    target.tvJoinNumber = null;
    target.recycleView = null;
  }
}
