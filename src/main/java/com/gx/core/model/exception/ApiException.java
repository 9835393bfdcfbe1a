package com.gx.core.model.exception;

/**
 * A failure the backend reported, with its result code.
 */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
