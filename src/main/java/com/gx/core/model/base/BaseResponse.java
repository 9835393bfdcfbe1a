package com.gx.core.model.base;

/**
 * Envelope of every backend answer: resultCode is "ok" on success, resultMessage explains a
 * failure, data carries the payload.
 */
public class BaseResponse<T> {
    private String resultCode;
    private String resultMessage;
    private T data;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{resultCode='" + resultCode + "', resultMessage='" + resultMessage + "', data=" + data + '}';
    }
}
