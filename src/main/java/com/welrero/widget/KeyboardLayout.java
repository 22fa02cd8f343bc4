/*
 * A FrameLayout that detects the soft keyboard and reports it to an optional listener. On every
 * global layout it compares the bottom of the window's visible frame with the display height. The
 * context must be an Activity, because the window is reached through a cast that throws otherwise.
 * keyboardHeight keeps the last open height even after the keyboard closes.
 */
package com.welrero.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KeyboardLayout extends FrameLayout {

    private boolean keyboardOpen = false;
    private int keyboardHeight = 0;
    private KeyboardListener listener;

    public KeyboardLayout(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered once in the constructor. It fires on every layout pass of the tree, so the
        // listener can receive repeated calls with the same state.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void setKeyboardLayoutListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public KeyboardListener getKeyboardLayoutListener() {
        return listener;
    }


    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The cached display height. A value of 0 means it has not been read yet.
         */
        int displayHeight = 0;

        public void onGlobalLayout() {
            Rect rect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int displayHeight = this.getDisplayHeight();
            // Example: a 1920 px display with the visible bottom at 1100 gives 820. That is above
            // 1920/5=384, so the keyboard is reported open with height 820.
            int height = displayHeight - rect.bottom;
            boolean isOpen = false;
            // The one-fifth threshold treats smaller gaps, such as a gap of 120 px, as closed.
            if (Math.abs(height) > displayHeight / 5) {
                isOpen = true;
                keyboardHeight = height;
            } else {
                // keyboardHeight is left unchanged here, so a closed report carries the last open
                // height.
                isOpen = false;
            }
            keyboardOpen = isOpen;
            if (listener != null) {
                // Called on every layout, not only when the open state changes.
                listener.onKeyboardChanged(keyboardOpen, keyboardHeight);
            }
        }

        private int getDisplayHeight() {
            if (displayHeight <= 0) {
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                // Read once on the first pass and reused on every later pass.
                displayHeight = windowManager.getDefaultDisplay().getHeight();
                return displayHeight;
            } else {
                return displayHeight;
            }
        }
    }

    public interface KeyboardListener {
        public void onKeyboardChanged(boolean open, int keyboardHeight);
    }

}
