package com.welrero.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler2 extends Handler {
    /**
     * A weak reference, so pending messages do not keep the listener alive.
     */
    private final WeakReference<WeakHandler2.MessageListener> activityRef;

    public interface MessageListener {
        void onMessageReceived(Message msg);
    }

    public WeakHandler2(WeakHandler2.MessageListener activity) {
        this.activityRef = new WeakReference(activity);
    }

    public void handleMessage(Message msg) {
        WeakHandler2.MessageListener activity = (WeakHandler2.MessageListener) this.activityRef.get();
        // Messages arriving after the listener has been collected are dropped.
        if (activity != null && msg != null) {
            activity.onMessageReceived(msg);
        }
    }
}
