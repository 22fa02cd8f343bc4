/*
 * Routes subscriber registration and event posting through the process-wide default EventBus, so
 * every caller of these helpers shares one bus.
 */
package com.welrero.utils;

import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.mvp.model.NanFengCodeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin static wrappers over the default EventBus instance.
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Sticky events are also kept by the bus and handed to subscribers that register later, until
     * another sticky event of the same class replaces them.
     */
    public static void postSticky(EventBusBaseBean event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void post(EventBusBaseBean event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts like post, non-sticky, but takes a NanFengCodeBean instead of an EventBusBaseBean.
     */
    public static void postNanFengCode(NanFengCodeBean event) {
        EventBus.getDefault().post(event);
    }
}
