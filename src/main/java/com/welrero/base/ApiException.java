package com.welrero.base;

import java.io.IOException;

/**
 * Carries a server or mapped error code alongside the message; being an IOException lets it travel
 * through network error paths.
 */
public class ApiException extends IOException {
    private String code;
    private String message;

    public String getErrorMessage() {
        return message;
    }

    public String getErrorCode() {
        return code;
    }

    public ApiException(String message, Throwable cause, String code) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    /**
     * No cause is kept here, unlike the three-argument form.
     */
    public ApiException(String message, String code) {
        this.code = code;
        this.message = message;
    }


}
