package com.welrero.base;

/**
 *         抽取ui当中不同的。
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(ErrorInfo errorInfo);

}
