/*
 * A ScrollView that takes over vertical drags once the finger has moved past the touch slop, and
 * reports each scroll change to one listener along with one-shot events for reaching the top or
 * the bottom. Reaching an edge sets a flag and posts a delayed message. When that message returns
 * through onMessageReceived the flag clears, so each edge event fires at most once per 200 ms
 * while the view stays there. The edge checks run only while a listener is set.
 */
package com.welrero.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.welrero.utils.WeakHandler;

public class NoScrollview extends ScrollView implements WeakHandler.MessageListener {
    /**
     * Raw screen Y of the last ACTION_DOWN. It is not updated on moves, so the slop test measures
     * the total distance from the press.
     */
    private int lastTouchY;
    /**
     * Distance in pixels, taken from the system configuration, that a move must exceed before this
     * view intercepts the gesture.
     */
    private int touchSlop;
    private ScrollListener scrollListener;

    /**
     * Set when onScrollToStart fires and cleared by message 1 after 200 ms; while it is set,
     * further arrivals at the top are not reported. bottomNotified works the same way with message
     * 2.
     */
    private boolean topNotified = false;
    private boolean bottomNotified = false;
    /**
     * Messages from this handler come back to onMessageReceived to re-arm the top and bottom
     * notifications.
     */
    private Handler handler = new WeakHandler(this);


    public NoScrollview(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NoScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NoScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public void onMessageReceived(Message msg) {
        // The codes match the ones posted from onScrollChanged: 1 for the top and 2 for the
        // bottom. Any other code is ignored.
        switch (msg.what) {
            case 1:
                topNotified = false;
                break;
            case 2:
                bottomNotified = false;
                break;
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it. Null turns off both the scroll
     * callbacks and the edge checks.
     */
    public void setOnScrollChangeListener(ScrollListener onScrollChangeListener) {
        this.scrollListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
            Log.i("CustomScrollView", "scrollY:" + getScrollY());
            if (getScrollY() == 0) {
                if (!topNotified) {
                    topNotified = true;
                    // The flag is set before the callback, so a scroll started from inside
                    // onScrollToStart cannot fire the event again.
                    handler.sendEmptyMessageDelayed(1, 200);
                    Log.e("CustomScrollView", "toStart");
                    scrollListener.onScrollToStart();
                }
            } else {
                View view = getChildAt(0);
                // The bottom counts only on an exact match. For example, a 2000 px child in an 800
                // px view is reported only at scrollY 1200, never at a value above or below it.
                if (view != null && view.getMeasuredHeight() == getScrollY() + getHeight()) {
                    if (!bottomNotified) {
                        bottomNotified = true;
                        handler.sendEmptyMessageDelayed(2, 200);
                        Log.e("CustomScrollView", "toEnd,scrollY:" + getScrollY());
                        scrollListener.onScrollToEnd();
                    }
                }
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int eventY = (int) ev.getRawY();
                int deltaY = lastTouchY - eventY;
                // Only the distance counts, not the direction. With a slop of 16 px, a press at y
                // 500 is taken over at y 517 or at y 483, and children stop getting the gesture
                // from then on.
                if (Math.abs(deltaY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }

    /**
     * onScrolled receives every scroll change with the same arguments as onScrollChanged. The two
     * edge methods fire only after it, under the once-per-200-ms rule.
     */
    public interface ScrollListener {
        void onScrolled(int x, int y, int oldx, int oldy);

        void onScrollToStart();
        void onScrollToEnd();

    }
}
