package com.hl.base.network.exception;

/**
 * HTTP状态码异常
 */
public class StatueException extends ResponseException {

    public StatueException(int stringResId) {
        super(stringResId);
    }

    public StatueException(String message) {
        super(message);
    }
}
