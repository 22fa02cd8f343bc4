/*
 * A RecyclerView that scrolls itself. A runnable moves it 2 px on both axes and reposts itself
 * every 8 ms, as long as polling and pollEnabled are both set. startPoll begins the cycle and
 * stopPoll cancels the pending run. A touch-down pauses scrolling, and lifting or cancelling the
 * touch restarts it if pollEnabled is set. Detaching from the window stops it.
 */
package com.welrero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 跑馬燈
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * polling means a run is currently scheduled. pollEnabled records that scrolling was
     * requested, and stopPoll leaves it set so a touch release can resume.
     */
    private boolean polling;
    private boolean pollEnabled;

    /**
     * The runnable holds the view weakly, so a queued post does not keep the view alive.
     */
    PollRunnable pollRunnable = new PollRunnable(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPoll() {
        // Removing the pending run first stops two chains from running at once, which would double
        // the speed.
        if (polling) {
            stopPoll();
        }

        pollEnabled = true;
        polling = true;
        // 2 px every 8 ms works out to about 250 px per second on each axis.
        postDelayed(pollRunnable, 8);
    }

    public void stopPoll() {
        polling = false;
        removeCallbacks(pollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A screen that is gone scrolls no more: its rows would bind for a destroyed activity.
        stopPoll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    stopPoll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // After a drag, scrolling resumes here because stopPoll left pollEnabled set.
                if (pollEnabled) {
                    startPoll();
                }
        }
        return super.onTouchEvent(e);
    }

    static class PollRunnable implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView v = viewRef.get();
            // Both flags are checked so that a run already taken from the queue after stopPoll
            // does nothing and does not repost.
            if (v != null && v.polling && v.pollEnabled) {
                v.scrollBy(2, 2);
                v.postDelayed(v.pollRunnable, 8);
            }
        }
    }
}
