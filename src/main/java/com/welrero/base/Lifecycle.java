package com.welrero.base;

/**
 * Visibility and refresh hooks for components that track whether they are active.
 */
public interface Lifecycle {

    void onStart2();

    void onStop2();

    boolean isActive();

    void onRefresh2();
}
