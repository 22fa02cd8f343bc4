/*
 * Connects a HomeDialogUtil to its inflated layout: the constructor finds each view in source by
 * resource ID, stores it in the matching target field and, for eight clickable views, attaches a
 * listener that forwards to target.onClick. The eight clickable views are also kept in this object
 * so unbind can detach their listeners. unbind must be called once after construction; it clears
 * every target field, removes the listeners and leaves the binding unusable.
 */
package com.welrero.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrero.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class HomeDialogUtil_ViewBinding implements Unbinder {

    private HomeDialogUtil target;

    /**
     * This and the other seven View fields keep the clickable views so unbind can remove their
     * listeners even after the target's own fields are nulled.
     */
    private View radioBtn1View;

    private View radioBtn2View;

    private View radioBtn3View;

    private View radioBtn4View;

    private View radioBtn5View;

    private View radioBtn6View;

    private View linearFreshView;

    private View linearStartView;

    /**
     * source must already contain every ID looked up below; a missing view makes the lookup throw,
     * and the quoted description names the field in that error.
     */
    public HomeDialogUtil_ViewBinding(HomeDialogUtil target, View source) {
        this.target = target;

        // Reused for each clickable view in turn, because the raw View is needed both for the
        // typed cast and for attaching the listener.
        View view;
        // The description string lists both the field and the onClick method, since this view
        // feeds both.
        view = Utils.findRequiredView(source, R.id.radio_btn1, "field 'radio_btn1' and method 'onClick'");
        // castView checks that the found view really is a TextView before it is stored in the
        // target.
        target.radio_btn1 = Utils.castView(view, R.id.radio_btn1, "field 'radio_btn1'", TextView.class);
        radioBtn1View = view;
        // The debouncing listener filters rapid repeat clicks, so target.onClick is not run
        // several times for one quick burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view shares the single target.onClick handler, which must tell
                // them apart by the clicked view.
                target.onClick(clicked);
            }
        });
        // Same pattern as radio_btn1: look up, cast, remember the view, attach the forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.radio_btn2, "field 'radio_btn2' and method 'onClick'");
        target.radio_btn2 = Utils.castView(view, R.id.radio_btn2, "field 'radio_btn2'", TextView.class);
        radioBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_btn3, "field 'radio_btn3' and method 'onClick'");
        target.radio_btn3 = Utils.castView(view, R.id.radio_btn3, "field 'radio_btn3'", TextView.class);
        radioBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_btn4, "field 'radio_btn4' and method 'onClick'");
        target.radio_btn4 = Utils.castView(view, R.id.radio_btn4, "field 'radio_btn4'", TextView.class);
        radioBtn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_btn5, "field 'radio_btn5' and method 'onClick'");
        target.radio_btn5 = Utils.castView(view, R.id.radio_btn5, "field 'radio_btn5'", TextView.class);
        radioBtn5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_btn6, "field 'radio_btn6' and method 'onClick'");
        target.radio_btn6 = Utils.castView(view, R.id.radio_btn6, "field 'radio_btn6'", TextView.class);
        radioBtn6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views from here that use findRequiredViewAsType are bound for display only and get no
        // click listener, so unbind only needs to null their target fields.
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_appName = Utils.findRequiredViewAsType(source, R.id.tv_appName, "field 'tv_appName'", TextView.class);
        // The field logo is bound to the layout ID image, so renaming either side must keep this
        // pairing.
        target.logo = Utils.findRequiredViewAsType(source, R.id.image, "field 'logo'", ImageView.class);
        // linear_fresh is a LinearLayout, not a TextView, but it forwards clicks to the same
        // onClick as the radio buttons.
        view = Utils.findRequiredView(source, R.id.linear_fresh, "field 'linear_fresh' and method 'onClick'");
        target.linear_fresh = Utils.castView(view, R.id.linear_fresh, "field 'linear_fresh'", LinearLayout.class);
        linearFreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // linear_start is the last of the eight clickable views; unbind releases exactly these
        // eight listeners.
        view = Utils.findRequiredView(source, R.id.linear_start, "field 'linear_start' and method 'onClick'");
        target.linear_start = Utils.castView(view, R.id.linear_start, "field 'linear_start'", LinearLayout.class);
        linearStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_allprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tv_allprice'", TextView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        target.linear_image = Utils.findRequiredViewAsType(source, R.id.linear_image, "field 'linear_image'", LinearLayout.class);
        target.linear_daily = Utils.findRequiredViewAsType(source, R.id.linear_daily, "field 'linear_daily'", LinearLayout.class);
        // Both recycleView and rv_reward are RecyclerViews; only their adapters, set elsewhere in
        // the target, tell them apart.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.linear_game = Utils.findRequiredViewAsType(source, R.id.linear_game, "field 'linear_game'", LinearLayout.class);
        target.tv_firstprice = Utils.findRequiredViewAsType(source, R.id.tv_firstprice, "field 'tv_firstprice'", TextView.class);
        target.tv_first_title = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'tv_first_title'", TextView.class);
        target.tv_firstprice1 = Utils.findRequiredViewAsType(source, R.id.tv_firstprice1, "field 'tv_firstprice1'", TextView.class);
        target.tv_first_title1 = Utils.findRequiredViewAsType(source, R.id.tv_first_title1, "field 'tv_first_title1'", TextView.class);
        target.rl_reward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rl_reward'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
        target.rv_reward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'rv_reward'", RecyclerView.class);
        target.linear_reward = Utils.findRequiredViewAsType(source, R.id.linear_reward, "field 'linear_reward'", LinearLayout.class);
        target.tv_nd = Utils.findRequiredViewAsType(source, R.id.tv_nd, "field 'tv_nd'", TextView.class);
        target.tv_nd2 = Utils.findRequiredViewAsType(source, R.id.tv_nd2, "field 'tv_nd2'", TextView.class);
    }

    /**
     * Calling unbind a second time throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be nulled at once while the old
        // reference is still used to clear its views.
        HomeDialogUtil target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before clearing the views means a repeated call fails the null check
        // rather than touching a half-cleared target.
        this.target = null;

        // Each bound target field is set to null so the HomeDialogUtil no longer holds views from
        // this layout.
        target.radio_btn1 = null;
        target.radio_btn2 = null;
        target.radio_btn3 = null;
        target.radio_btn4 = null;
        target.radio_btn5 = null;
        target.radio_btn6 = null;
        target.tv_type = null;
        target.tv_appName = null;
        target.logo = null;
        target.linear_fresh = null;
        target.linear_start = null;
        target.tv_price = null;
        target.tv_allprice = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.linear_image = null;
        target.linear_daily = null;
        target.recycleView = null;
        target.linear_game = null;
        target.tv_firstprice = null;
        target.tv_first_title = null;
        target.tv_firstprice1 = null;
        target.tv_first_title1 = null;
        target.rl_reward = null;
        target.tv_title = null;
        target.tv_reward = null;
        target.rv_reward = null;
        target.linear_reward = null;
        target.tv_nd = null;
        target.tv_nd2 = null;

        // Removing each listener drops the anonymous listener's reference to the target, and
        // nulling the stored view releases it from this binding.
        radioBtn1View.setOnClickListener(null);
        radioBtn1View = null;
        radioBtn2View.setOnClickListener(null);
        radioBtn2View = null;
        radioBtn3View.setOnClickListener(null);
        radioBtn3View = null;
        radioBtn4View.setOnClickListener(null);
        radioBtn4View = null;
        radioBtn5View.setOnClickListener(null);
        radioBtn5View = null;
        radioBtn6View.setOnClickListener(null);
        radioBtn6View = null;
        // The two LinearLayout click views are released last, matching the order in which they
        // were bound.
        linearFreshView.setOnClickListener(null);
        linearFreshView = null;
        linearStartView.setOnClickListener(null);
        linearStartView = null;
    }
}
