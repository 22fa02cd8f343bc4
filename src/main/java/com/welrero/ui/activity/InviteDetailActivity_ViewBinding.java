/*
 * Connects InviteDetailActivity's annotated fields to views in the given layout root and sends
 * fail_btn clicks to its onClick through a debounced listener. unbind clears the target, nulls
 * every field and detaches that listener, and a second call throws.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class InviteDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a repeat call.
     */
    private InviteDetailActivity target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View viewFailBtn;

    public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
        target.income_total_lay = Utils.findRequiredView(source, R.id.income_total_lay, "field 'income_total_lay'");
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.maintab_activity_head_middle = Utils.findRequiredViewAsType(source, R.id.maintab_activity_head_middle, "field 'maintab_activity_head_middle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The field recyclerView is bound from the id recycleView and must be an
        // EmptyRecyclerView, or the typed lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.tv_invite_income = Utils.findRequiredViewAsType(source, R.id.tv_invite_income, "field 'tv_invite_income'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
        viewFailBtn = view;
        // Quick repeat taps on the retry button are collapsed to one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InviteDetailActivity target = this.target;
        // Bindings can be cleared once; a repeat call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadingView = null;
        target.net_err_lay = null;
        target.income_total_lay = null;
        target.empty_view = null;
        target.maintab_activity_head_middle = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.tv_invite_income = null;
        target.toolbar = null;

        // Detaching the listener drops the view's reference to the activity held by the anonymous
        // listener.
        viewFailBtn.setOnClickListener(null);
        viewFailBtn = null;
    }
}
