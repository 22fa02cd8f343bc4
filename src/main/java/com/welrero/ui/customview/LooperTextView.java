/*
 * Cycles through tips in a TextSwitcher, one step every three seconds, sliding the current line up
 * and out while the next slides in from below. The next runnable reposts itself on a main-thread
 * handler while there are at least two tips. setTipList and attach clear any pending post before
 * scheduling, so only one chain runs, and detach stops it.
 */
package com.welrero.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of tips one line at a time, scrolling up to the next tip every few seconds.
 */
public class LooperTextView extends TextSwitcher {
    private static final long INTERVAL_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> tips = new ArrayList<>();
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With fewer than two tips nothing rotates and the chain ends; a later setTipList or
            // attach starts a new one.
            if (tips.size() < 2) {
                return;
            }
            // Wraps after the last tip: with 3 tips the index runs 0, 1, 2, 0.
            index = (index + 1) % tips.size();
            setText(tips.get(index));
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher builds its two alternating line views from this factory.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            return textView;
        });
        // Offsets are fractions of the view's own height: the incoming line rises from one height
        // below, and the outgoing one leaves to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(400);
        return animation;
    }

    /**
     * Replaces the tips and starts again from the first one.
     */
    public void setTipList(List<String> tipList) {
        handler.removeCallbacks(next);
        tips.clear();
        if (tipList != null) {
            tips.addAll(tipList);
        }
        index = 0;
        // The first tip is shown without animation, and an empty list shows blank text.
        setCurrentText(tips.isEmpty() ? "" : tips.get(0));
        // When not yet attached, onAttachedToWindow starts the cycle instead.
        if (isAttachedToWindow()) {
            handler.postDelayed(next, INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
