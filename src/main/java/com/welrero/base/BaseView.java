package com.welrero.base;

/**
 *         抽取ui当中不同的。
 */
public interface BaseView {
    void showLoading3();

    void hideLoading3();

    void showError(ErrorInfo errorInfo);

}
