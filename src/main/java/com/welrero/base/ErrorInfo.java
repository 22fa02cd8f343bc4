package com.welrero.base;

import java.io.Serializable;

/**
 *         错误信息
 * @param <T>
 */
public class ErrorInfo<T> implements Serializable {
    private String code;
    private String message;

    public ErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
