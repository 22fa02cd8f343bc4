/*
 * Connects WebGameRankActivity's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id in source and assigns the view to the
 * matching field. findRequiredViewAsType also checks the view's class, and the quoted field
 * description is used in the exception thrown when a view is missing. unbind clears the
 * back-reference first and then every field. Activity code that runs after unbinding therefore
 * sees null views.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;

public class WebGameRankActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses the null to detect a
     * repeated call.
     */
    private WebGameRankActivity target;

    public WebGameRankActivity_ViewBinding(WebGameRankActivity target, View source) {
        this.target = target;

        // Every view here is required, so a layout without one of these ids fails at bind time
        // rather than on first use.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", CountdownView.class);
        target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tvMyRank, "field 'tvMyRank'", TextView.class);
        target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tvMyScore, "field 'tvMyScore'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
        target.btAward = Utils.findRequiredViewAsType(source, R.id.btAward, "field 'btAward'", Button.class);
        target.btStart = Utils.findRequiredViewAsType(source, R.id.btStart, "field 'btStart'", Button.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.ivUserHeadPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserHeadPhoto, "field 'ivUserHeadPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebGameRankActivity target = this.target;
        // A second unbind throws instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.loadingView = null;
        target.net_err_lay = null;
        target.recycleView = null;
        target.tabLayout = null;
        target.tvGameName = null;
        target.tvCountdown = null;
        target.tvMyRank = null;
        target.tvMyScore = null;
        target.tvRule = null;
        target.btAward = null;
        target.btStart = null;
        target.ibBack = null;
        target.ivUserHeadPhoto = null;
    }
}
