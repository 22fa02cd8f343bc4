/*
 * Binds DailySignDetailActivity's view fields from its layout and routes clicks on seven ids to
 * target.onClick through debouncing listeners. fail_btn and tv_finish1 to tv_finish3 are both
 * fields and click sources, while tv_getreward, iv_video and tv_refresh are click sources only.
 * Every clicked view is also kept in a private field of this class so unbind can remove its
 * listener, and unbind clears all bound fields on the activity.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;

public class DailySignDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the bindings as
     * cleared.
     */
    private DailySignDetailActivity target;

    /**
     * These seven views are held here because the click-only ones have no field on the activity,
     * and unbind needs each one to detach its listener.
     */
    private View failBtnView;

    private View finish1View;

    private View finish2View;

    private View finish3View;

    private View getRewardView;

    private View videoView;

    private View refreshView;

    /**
     * Every lookup here throws an exception if the layout lacks the id. Typed lookups also throw
     * if the view has another type, so any layout change must keep all these ids and types.
     */
    public DailySignDetailActivity_ViewBinding(final DailySignDetailActivity target, View source) {
        this.target = target;

        View view;
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onClick'");
        target.fail_btn = view;
        failBtnView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onClick; the
        // activity's reward button adds its own throttle on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Typed lookups cast the found view to the field's type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.linear_type1 = Utils.findRequiredViewAsType(source, R.id.linear_type1, "field 'linear_type1'", LinearLayout.class);
        target.linear_type2 = Utils.findRequiredViewAsType(source, R.id.linear_type2, "field 'linear_type2'", LinearLayout.class);
        target.tv_finish_choujiang_num = Utils.findRequiredViewAsType(source, R.id.tv_finish_choujiang_num, "field 'tv_finish_choujiang_num'", TextView.class);
        target.tv_finish_num1 = Utils.findRequiredViewAsType(source, R.id.tv_finish_num1, "field 'tv_finish_num1'", TextView.class);
        target.tv_finish_num2 = Utils.findRequiredViewAsType(source, R.id.tv_finish_num2, "field 'tv_finish_num2'", TextView.class);
        target.recycleView1 = Utils.findRequiredViewAsType(source, R.id.recycleView1, "field 'recycleView1'", RecyclerView.class);
        target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycleView2, "field 'recycleView2'", RecyclerView.class);
        target.tv_today_reward = Utils.findRequiredViewAsType(source, R.id.tv_today_reward, "field 'tv_today_reward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish1, "field 'tv_finish1' and method 'onClick'");
        // castView applies the type check to the view already fetched, since the same view also
        // gets a listener.
        target.tv_finish1 = Utils.castView(view, R.id.tv_finish1, "field 'tv_finish1'", TextView.class);
        finish1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish2, "field 'tv_finish2' and method 'onClick'");
        target.tv_finish2 = Utils.castView(view, R.id.tv_finish2, "field 'tv_finish2'", TextView.class);
        finish2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish3, "field 'tv_finish3' and method 'onClick'");
        target.tv_finish3 = Utils.castView(view, R.id.tv_finish3, "field 'tv_finish3'", TextView.class);
        finish3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // is_new_lay must be bound before initData runs, since initData sets its visibility
        // right away.
        target.is_new_lay = Utils.findRequiredViewAsType(source, R.id.is_new_lay, "field 'is_new_lay'", LinearLayout.class);
        // Click-only views: nothing is assigned on the activity, and only this class keeps them.
        view = Utils.findRequiredView(source, R.id.tv_getreward, "method 'onClick'");
        getRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run at most once; afterwards the activity's bound fields are null and must not be used.
     */
    @Override
    public void unbind() {
        DailySignDetailActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.loadingView = null;
        target.net_err_lay = null;
        target.toolbar = null;
        target.fail_btn = null;
        target.smartRefreshLayout = null;
        target.linear_type1 = null;
        target.linear_type2 = null;
        target.tv_finish_choujiang_num = null;
        target.tv_finish_num1 = null;
        target.tv_finish_num2 = null;
        target.recycleView1 = null;
        target.recycleView2 = null;
        target.tv_today_reward = null;
        target.tv_finish1 = null;
        target.tv_finish2 = null;
        target.tv_finish3 = null;
        target.is_new_lay = null;

        // Removing the listeners releases the anonymous listener objects, each of which holds the
        // activity.
        failBtnView.setOnClickListener(null);
        failBtnView = null;
        finish1View.setOnClickListener(null);
        finish1View = null;
        finish2View.setOnClickListener(null);
        finish2View = null;
        finish3View.setOnClickListener(null);
        finish3View = null;
        getRewardView.setOnClickListener(null);
        getRewardView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
