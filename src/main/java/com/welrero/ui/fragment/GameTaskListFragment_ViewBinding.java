/*
 * Connects the fragment's annotated view fields to views found in the inflated layout, and routes
 * clicks on the retry button to the fragment's onClick. The constructor fills the fields, and
 * unbind nulls them and detaches the listener. unbind may be called only once.
 */
package com.welrero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.EmptyRecyclerView;

public class GameTaskListFragment_ViewBinding implements Unbinder {
    private GameTaskListFragment target;

    /**
     * Kept so that unbind can remove the click listener installed here.
     */
    private View clickView;

    public GameTaskListFragment_ViewBinding(GameTaskListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, and the quoted text names the
        // field in that error.
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.net_err_lay = Utils.findRequiredViewAsType(source, R.id.net_err_lay, "field 'net_err_lay'", RelativeLayout.class);
        View btn = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onClick'");
        target.fail_btn = Utils.castView(btn, R.id.fail_btn, "field 'fail_btn'", Button.class);
        clickView = btn;
        // The debouncing listener drops a click that arrives immediately after another before it
        // reaches onClick.
        btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recycleViewMenu = Utils.findRequiredViewAsType(source, R.id.recycleViewMenu, "field 'recycleViewMenu'", RecyclerView.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    }

    @Override
    public void unbind() {
        GameTaskListFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.net_err_lay = null;
        target.fail_btn = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.recycleViewMenu = null;
        target.empty_view = null;

        // Detaching the listener stops the button from holding a reference to the fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
