/*
 * Connects BindWXOfficialAccountsActivity to its layout. The constructor assigns the toolbar field
 * and gives the guide, QR-code and copy buttons debouncing listeners; all three call
 * target.onClick, which tells them apart by view id. The three button views are kept in fields
 * only so that unbind can remove their listeners.
 */
package com.welrero.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrero.R;

public class BindWXOfficialAccountsActivity_ViewBinding implements Unbinder {
    private BindWXOfficialAccountsActivity target;

    private View guideView;

    private View qrCodeView;

    private View copyView;

    /**
     * Each lookup fails with an exception if the source view lacks the id, so the layout must
     * contain all four ids.
     */
    public BindWXOfficialAccountsActivity_ViewBinding(final BindWXOfficialAccountsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_guide, "method 'onClick'");
        guideView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qr_code, "method 'onClick'");
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindWXOfficialAccountsActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        guideView.setOnClickListener(null);
        guideView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
