/*
 * The colouring methods end in setColor, either with a given colour or through fitStatusBar.
 * fitStatusBar finds the Activity behind a Context, walks up from a view to the first fully opaque
 * ColorDrawable background and applies that colour. setColor picks the icon contrast from the
 * colour's luminance, and setDarkMode only toggles the light-status-bar flag on API 23 and later.
 * The many toolbar, header and padding names only call fitStatusBar and change no padding or
 * height.
 */
package com.welrero.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

/**
 * Fits the status bar to a screen: the bar takes the colour of the screen's top bar (the view
 * handed in, or the nearest ancestor with a plain colour background), with dark icons on a light
 * colour and light icons on a dark one. The content stays below the status bar.
 */
public class StatusBarUtils {

    /**
     * Colours the status bar after the given view's background.
     */
    public static void fitStatusBar(Context context, View view) {
        Activity activity = findActivity(context);
        // A Context with no Activity behind it, such as the application context, or a null view
        // leaves the bar as it is.
        if (activity == null || view == null) {
            return;
        }
        Integer color = findBackgroundColor(view);
        // When no opaque plain colour is found anywhere up the tree, the bar keeps its current
        // colour.
        if (color != null) {
            setColor(activity, color);
        }
    }

    /**
     * Colours the status bar after the screen's own background.
     */
    public static void initStatusBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the screen's own layout. With no child, the
        // search starts at the frame itself, and a missing frame gives null, which fitStatusBar
        // ignores.
        View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content;
        fitStatusBar(activity, root);
    }

    public static void initStatusBar(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void setupStatusBar(Activity activity) {
        initStatusBar(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        initStatusBar(activity);
    }

    public static void setStatusBarTransparent(Activity activity) {
        // Transparent has alpha 0, so setColor leaves the icon colour unchanged.
        setColor(activity, Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons for a light screen top when dark is true, light icons otherwise.
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23 (M); on older versions this call does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is changed; the other system UI flags already on the decor
        // view are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity) {
        setDarkMode(activity, true);
    }

    /**
     * Hides the status bar.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Hides the system bars for a full-screen page; a swipe from the edge shows them for a while.
     */
    public static void setImmersive(Activity activity) {
        // This replaces the whole system UI flag set, so a light-status-bar flag set earlier by
        // setDarkMode is cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // The names below are the ones the screens use for their top bar, header or content view.

    public static void initToolbar(Context context, View view) {
        // Like every alias below, this only recolours the status bar and leaves the view's padding
        // and size alone.
        fitStatusBar(context, view);
    }

    public static void setupToolbar(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setToolbarPadding(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void fitView(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void fitHeader(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void fitStatusBarHeader(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void initHeader(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void initStatusBarView(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void initRefreshLayout(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setupRefreshLayout(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setStatusBarPadding(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setStatusBarHeight(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setTopPadding(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setupTopPadding(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setTransparent(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void adjustTopBar(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void adjustHeader(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void adjustAppBar(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void adjustContent(Context context, View view) {
        fitStatusBar(context, view);
    }

    private static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status has to be off and system bar backgrounds have to be drawn, otherwise
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Icons are switched only for a fully opaque colour. White has luminance 1.0, which is
        // above 0.5, so it gets dark icons; 0xFF1565C0 has about 0.13, so it gets light ones.
        if (Color.alpha(color) == 255) {
            setDarkMode(activity, ColorUtils.calculateLuminance(color) > 0.5);
        }
    }

    private static Integer findBackgroundColor(View view) {
        View current = view;
        while (current != null) {
            Drawable background = current.getBackground();
            // Gradients, images and see-through colours are skipped, and the walk goes on to the
            // parent.
            if (background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) == 255) {
                return ((ColorDrawable) background).getColor();
            }
            ViewParent parent = current.getParent();
            // The walk ends at the top of the hierarchy, whose parent is not a View.
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as ContextThemeWrapper until an Activity appears; a context that
        // is not a ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
