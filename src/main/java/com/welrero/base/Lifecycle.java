package com.welrero.base;

/**
 * Visibility and refresh hooks for components that track whether they are active.
 */
public interface Lifecycle {

    void showLoadingPage();

    void showErrorPage();

    boolean isActive();

    void showContentPage();
}
