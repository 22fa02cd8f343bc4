/*
 * Connects InviteActivity's annotated fields to views in the given layout root and sends clicks on
 * six ids to its onClick. The constructor looks up each required view, assigns the fields, and
 * wraps each click target in a debounced listener. The click views are kept here so that unbind
 * can detach them. unbind clears the target, nulls every field and removes every listener, and it
 * can succeed only once.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welrero.R;
import com.welrero.ui.customview.NoScrollview;

public class InviteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private InviteActivity target;

    /**
     * Each click target is kept so that unbind can remove its listener without looking the view up
     * again.
     */
    private View viewBtnInvite;
    private View viewTvInvite1;
    private View viewFailBtn;
    private View viewLay2;
    private View viewLay3;
    private View viewTvInvite2;

    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source, and the quoted text names
        // what needed it in that error.
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // btn_invite is both a field and a click target, so it is looked up once, cast for the
        // field, and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btn_invite' and method 'onClick'");
        target.btn_invite = Utils.castView(view, R.id.btn_invite, "field 'btn_invite'", ImageView.class);
        viewBtnInvite = view;
        // The debouncing listener drops a repeat click that comes in quick succession, so a double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.invite_total_tv = Utils.findRequiredViewAsType(source, R.id.invite_total_tv, "field 'invite_total_tv'", TextView.class);
        target.invite_person_total_tv = Utils.findRequiredViewAsType(source, R.id.invite_person_total_tv, "field 'invite_person_total_tv'", TextView.class);
        target.tv_invitecode = Utils.findRequiredViewAsType(source, R.id.tv_invitecode, "field 'tv_invitecode'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NoScrollview.class);
        target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // fail_btn, lay2, lay3, tv_invite1 and tv_invite2 only carry clicks; no field of the
        // activity receives these views.
        view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
        viewFailBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay2, "method 'onClick'");
        viewLay2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay3, "method 'onClick'");
        viewLay3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite1, "method 'onClick'");
        viewTvInvite1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite2, "method 'onClick'");
        viewTvInvite2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InviteActivity target = this.target;
        // A second unbind call takes this branch and throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the cleared state is recorded before the fields are
        // nulled.
        this.target = null;

        // After these assignments the activity's null checks skip any presenter callback that
        // arrives late.
        target.loadingView = null;
        target.net_err_lay = null;
        target.smartRefreshLayout = null;
        target.btn_invite = null;
        target.invite_total_tv = null;
        target.invite_person_total_tv = null;
        target.tv_invitecode = null;
        target.scrollView = null;
        target.header = null;
        target.toolbar = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        viewBtnInvite.setOnClickListener(null);
        viewBtnInvite = null;
        viewFailBtn.setOnClickListener(null);
        viewFailBtn = null;
        viewLay2.setOnClickListener(null);
        viewLay2 = null;
        viewLay3.setOnClickListener(null);
        viewLay3 = null;
        viewTvInvite1.setOnClickListener(null);
        viewTvInvite1 = null;
        viewTvInvite2.setOnClickListener(null);
        viewTvInvite2 = null;
    }
}
