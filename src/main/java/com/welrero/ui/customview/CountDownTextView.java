package com.welrero.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrero.utils.WatchVideoCallback;

/**
 * A TextView that runs a countdown in whole seconds. Each second it hands the seconds left to
 * onTick of its callback, which sets the text; onFinish is called once when
 * the time is up. Starting again replaces the running countdown.
 */
public class CountDownTextView extends AppCompatTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WatchVideoCallback callback;
    private long endAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            WatchVideoCallback current = callback;
            if (current == null) {
                return;
            }
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                callback = null;
                current.onFinish();
                return;
            }
            // Rounded up, so the first tick shows the full count and the last one shows 1.
            current.onTick((int) ((left + 999) / 1000));
            long untilNext = left % 1000;
            handler.postDelayed(this, untilNext == 0 ? 1000 : untilNext);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down from the given number of seconds; zero or less finishes at once.
     */
    public void startCountDown(long seconds, WatchVideoCallback callback) {
        cancelCountDown();
        this.callback = callback;
        endAt = SystemClock.elapsedRealtime() + seconds * 1000;
        tick.run();
    }

    /**
     * Stops the countdown without calling the callback.
     */
    public void cancelCountDown() {
        handler.removeCallbacks(tick);
        callback = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }
}
