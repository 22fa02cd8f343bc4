/*
 * Lets the user drag an image within its parent's bounds by changing its translation, and treats a
 * touch that never moves beyond the system touch slop as a click. ACTION_DOWN records the raw
 * pointer position and the current translation. Each move then applies the total offset since that
 * touch, so offsets never accumulate event by event.
 */
package com.welrero.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image that the user can drag anywhere inside its parent; a tap without dragging is
 * a click.
 */
public class DraggableView extends AppCompatImageView {
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because view-relative ones would shift as the view itself
     * moves under the finger.
     */
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public DraggableView(Context context) {
        this(context, null);
    }

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                setPressed(true);
                // Claiming the down event is what brings the later move and up events to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Dragging begins once the finger is farther than the slop from where it went
                // down: with a slop of 24 and a move of (20, 16), the distance is 25.6. From then
                // on the pressed look is dropped and no click follows.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // Keeps the whole view inside its parent.
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // Translation is limited so the edges stay inside the parent. With left 100, right 200
            // and a parent 1080 wide, the range is -100 to 880. If the view is larger than its
            // parent, clamp returns the minimum.
            translationX = clamp(translationX, -getLeft(), parent.getWidth() - getRight());
            translationY = clamp(translationY, -getTop(), parent.getHeight() - getBottom());
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
