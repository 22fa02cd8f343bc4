/*
 * A RecyclerView whose fling velocities are capped at 8000 pixels per second on each axis, with
 * everything else left to RecyclerView.
 */
package com.welrero.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SpeedRecyclerView extends RecyclerView {


    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        velocityX = clampFling(velocityX);
        velocityY = clampFling(velocityY);
        return super.fling(velocityX, velocityY);
    }

    private int clampFling(int velocity) {
        // Each axis is clamped on its own. For example, 12000 becomes 8000, -9500 becomes -8000,
        // and 3000 and 0 stay unchanged.
        if (velocity > 0) {
            return Math.min(velocity, 8000);
        } else {
            return Math.max(velocity, -8000);
        }
    }
}
