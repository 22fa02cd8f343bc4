package com.welrero.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line marquee that keeps scrolling its text without needing focus.
 */
public class HomeTextView extends AppCompatTextView {
    public HomeTextView(Context context) {
        this(context, null);
    }

    public HomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    // The marquee only runs on a focused view, so this one always reports focus.
    @Override
    public boolean isFocused() {
        return true;
    }
}
