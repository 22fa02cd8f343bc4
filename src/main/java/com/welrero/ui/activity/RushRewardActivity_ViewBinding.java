/*
 * Finds each view of the reward screen in the given root by id and stores it in the matching
 * RushRewardActivity field; unbind clears those fields again.
 */
package com.welrero.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class RushRewardActivity_ViewBinding implements Unbinder {
    private RushRewardActivity target;

    public RushRewardActivity_ViewBinding(RushRewardActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error thrown when the id is missing from
        // the layout; the AsType variants also check the view's class.
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
        target.fail_btn = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", EmptyRecyclerView.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind call hits the null check and
        // throws instead of running twice.
        RushRewardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadingView = null;
        target.net_err_lay = null;
        target.fail_btn = null;
        target.smartRefreshLayout = null;
        target.toolbar = null;
        target.recycleView = null;
        target.empty_view = null;
    }
}
