package com.welrero.utils;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Gives the main pager a short, even page switch, so a tap on the bottom navigation moves
 * straight to the chosen tab whatever the distance.
 */
public class ViewPagerHelper {
    private static final int SWITCH_MILLIS = 250;

    public static void init(Context context, ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedDurationScroller(context));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtil.log("ViewPagerHelper: keeps the default page switch: " + e);
        }
    }

    private static class FixedDurationScroller extends Scroller {
        FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SWITCH_MILLIS);
        }
    }
}
