package com.welrero.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows an amount by counting up to it from the amount shown before, with two decimals.
 */
public class CountView extends AppCompatTextView {
    private static final long DURATION_MILLIS = 1000;
    private float shown;
    private ValueAnimator animator;

    public CountView(Context context) {
        super(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNumber(float number) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shown, number);
        animator.setDuration(DURATION_MILLIS);
        animator.addUpdateListener(animation -> setNumberText((float) animation.getAnimatedValue()));
        animator.start();
        shown = number;
        if (!isAttachedToWindow()) {
            // Nothing animates off screen, so the final amount is set straight away.
            animator.end();
        }
    }

    private void setNumberText(float value) {
        setText(String.format(Locale.US, "%.2f", value));
    }
}
