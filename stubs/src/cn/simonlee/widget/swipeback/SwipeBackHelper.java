// Stand-in for SLWidget's swipe-back (cn.simonlee.widget.swipeback.SwipeBackHelper), which no
// registry serves here. A small replacement on Android's views: a rightward drag that starts at
// the left edge (or anywhere no view takes the touch) slides the activity's content with the
// finger; let go past a third of the width, or with a fast fling, it slides out and the activity
// finishes, else it slides back. The task's root activity does not swipe.
package cn.simonlee.widget.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeBackHelper {
    private final Activity activity;
    private final int touchSlop;
    private final float edgeWidth;
    private final float flingVelocity;
    private int windowBackgroundColor;
    private float startX, startY;
    private boolean fromEdge;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private Drawable savedBackground;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        float density = activity.getResources().getDisplayMetrics().density;
        edgeWidth = 18 * density;
        flingVelocity = 1000 * density;
    }

    /** The colour shown behind the content while it slides. */
    public void setWindowBackgroundColor(int color) {
        windowBackgroundColor = color;
    }

    /** Call first thing in Activity.dispatchTouchEvent. */
    public void dispatchTouchEvent(MotionEvent event) {
        if (activity.isTaskRoot()) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                fromEdge = startX <= edgeWidth;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    content().setTranslationX(Math.max(0, event.getX() - startX));
                } else if (fromEdge && isHorizontalDrag(event)) {
                    startDrag(event);
                    // The views under the finger lose this touch.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    release(velocityTracker.getXVelocity());
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
    }

    /** Call in Activity.onTouchEvent: a drag no view took may start anywhere. */
    public void onTouchEvent(MotionEvent event) {
        if (!activity.isTaskRoot() && !dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && isHorizontalDrag(event)) {
            startDrag(event);
        }
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = event.getX() - startX;
        return dx >= touchSlop && dx > Math.abs(event.getY() - startY);
    }

    private void startDrag(MotionEvent event) {
        dragging = true;
        startX = event.getX();
        View decor = activity.getWindow().getDecorView();
        savedBackground = decor.getBackground();
        decor.setBackgroundColor(windowBackgroundColor);
    }

    private void release(float velocityX) {
        final View content = content();
        final int width = content.getWidth();
        final boolean close = content.getTranslationX() > width / 3f || velocityX > flingVelocity;
        content.animate().translationX(close ? width : 0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.animate().setListener(null);
                if (close) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    activity.getWindow().getDecorView().setBackground(savedBackground);
                }
            }
        }).start();
    }

    private View content() {
        return ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
    }
}
