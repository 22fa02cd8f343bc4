/*
 * Finds the guide screen's views by id, stores them in SecretBookActivity's fields and sends
 * clicks on the four radio buttons to its onClick method. Each button is also kept in a private
 * field of this class so unbind can remove its listener. unbind nulls the activity's fields, then
 * detaches and drops the four buttons.
 */
package com.welrero.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welrero.R;

public class SecretBookActivity_ViewBinding implements Unbinder {
    private SecretBookActivity target;

    /**
     * Held only so unbind can clear the click listeners; each refers to the same view as the
     * matching activity field.
     */
    private View screenRbtnView;
    private View gameRbtnView;
    private View inviteRbtnView;
    private View oneRbtnView;

    public SecretBookActivity_ViewBinding(SecretBookActivity target, View source) {
        this.target = target;

        // view is reused for each button: looked up once, cast into the activity field, remembered
        // here, then given a listener.
        View view;
        // The description names both the field and onClick, since a missing id breaks both
        // bindings.
        view = Utils.findRequiredView(source, R.id.screen_rbtn, "field 'screen_rbtn' and method 'onClick'");
        target.screen_rbtn = Utils.castView(view, R.id.screen_rbtn, "field 'screen_rbtn'", RadioButton.class);
        screenRbtnView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The
        // listener captures the constructor's target parameter, not this.target, so it keeps
        // reaching the activity after unbind unless it is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_rbtn, "field 'game_rbtn' and method 'onClick'");
        target.game_rbtn = Utils.castView(view, R.id.game_rbtn, "field 'game_rbtn'", RadioButton.class);
        gameRbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_rbtn, "field 'invite_rbtn' and method 'onClick'");
        target.invite_rbtn = Utils.castView(view, R.id.invite_rbtn, "field 'invite_rbtn'", RadioButton.class);
        inviteRbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.one_rbtn, "field 'one_rbtn' and method 'onClick'");
        target.one_rbtn = Utils.castView(view, R.id.one_rbtn, "field 'one_rbtn'", RadioButton.class);
        oneRbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views get no listener, so they need no extra field here.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        SecretBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw at the null check above.
        this.target = null;

        target.screen_rbtn = null;
        target.game_rbtn = null;
        target.invite_rbtn = null;
        target.one_rbtn = null;
        target.recycleView = null;
        target.toolbar = null;
        target.appBarLayout = null;

        // Removing each listener releases the activity held by the anonymous listener; the views
        // are then dropped from this object.
        screenRbtnView.setOnClickListener(null);
        screenRbtnView = null;
        gameRbtnView.setOnClickListener(null);
        gameRbtnView = null;
        inviteRbtnView.setOnClickListener(null);
        inviteRbtnView = null;
        oneRbtnView.setOnClickListener(null);
        oneRbtnView = null;
    }
}
