// Stand-in for NewbieGuide's controller (com.app.hubert.guide.core.Controller). show() puts a
// dimmed overlay on the activity's window with the first page's layout; a tap on it (or on one of
// the page's dismiss ids) plays the exit animation and goes to the next page; after the last page
// the overlay is taken away and the listener told. Unless alwaysShow, a label shown once is not
// shown again (kept in the app's preferences).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private static final int DIM_COLOR = 0xB2000000;

    private final Builder builder;
    private FrameLayout overlay;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.activity;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (builder.guidePages.isEmpty() || overlay != null
                || (!builder.alwaysShow && prefs.getInt(builder.label, 0) > 0)) {
            return;
        }
        prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(DIM_COLOR);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> nextPage());
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        showPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage() {
        GuidePage page = builder.guidePages.get(current);
        overlay.removeAllViews();
        View content = LayoutInflater.from(overlay.getContext()).inflate(page.getLayoutResId(), overlay, false);
        overlay.addView(content);
        for (int id : page.getClickToDismissIds()) {
            View v = content.findViewById(id);
            if (v != null) {
                v.setOnClickListener(x -> nextPage());
            }
        }
        if (page.getEnterAnimation() != null) {
            overlay.startAnimation(page.getEnterAnimation());
        }
    }

    private void nextPage() {
        if (overlay == null) {
            return;
        }
        overlay.setOnClickListener(null);
        Animation exit = builder.guidePages.get(current).getExitAnimation();
        if (exit == null) {
            afterPage();
            return;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                overlay.post(() -> afterPage());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlay.startAnimation(exit);
    }

    private void afterPage() {
        if (overlay == null) {
            return;
        }
        current++;
        if (current < builder.guidePages.size()) {
            overlay.setOnClickListener(v -> nextPage());
            showPage();
            return;
        }
        remove();
    }

    /** Takes the overlay away and tells the listener. */
    private void remove() {
        if (overlay == null) {
            return;
        }
        overlay.clearAnimation();
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
