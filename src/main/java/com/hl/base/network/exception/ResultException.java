package com.hl.base.network.exception;

/**
 * 业务结果码异常
 */
public class ResultException extends ResponseException {

    public ResultException(int stringResId) {
        super(stringResId);
    }

    public ResultException(String message) {
        super(message);
    }
}
