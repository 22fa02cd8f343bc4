/*
 * A Handler that passes each non-null message to a listener reached only through a weak reference,
 * so queued messages do not keep the listener alive. After the listener is collected, messages are
 * silently dropped.
 */
package com.welrero.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<WeakHandler.MessageListener> listenerRef;

    public interface MessageListener {
        void onMessageReceived(Message msg);
    }

    /**
     * This uses Handler's no-argument constructor, which binds to the calling thread's Looper. It
     * must therefore be built on a thread that has one.
     */
    public WeakHandler(WeakHandler.MessageListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public void handleMessage(Message msg) {
        WeakHandler.MessageListener listener = this.listenerRef.get();
        if (listener != null && msg != null) {
            listener.onMessageReceived(msg);
        }
    }
}
