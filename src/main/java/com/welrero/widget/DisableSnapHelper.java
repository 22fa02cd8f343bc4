/*
 * A LinearSnapHelper whose snapping can be turned off through the public snapDisabled flag. While
 * the flag is set, the distance to the final snap is zero on both axes, so the list stays wherever
 * the fling leaves it.
 */
package com.welrero.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class DisableSnapHelper extends LinearSnapHelper {

    public boolean snapDisabled = false;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (snapDisabled) {
            // Index 0 is the x distance and index 1 is the y distance. A new int array already
            // holds zeros, so these assignments only make that explicit.
            int out[] = new int[2];
            out[0] = 0;
            out[1] = 0;
            return out;
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
