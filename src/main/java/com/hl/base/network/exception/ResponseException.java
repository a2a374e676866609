package com.hl.base.network.exception;

import com.hl.base.config.BaseApplication;

/**
 * 网络请求结果异常，信息可直接展示给用户
 */
public class ResponseException extends Exception {

    public ResponseException(int stringResId) {
        super(BaseApplication.getInstance().getString(stringResId));
    }

    public ResponseException(String message) {
        super(message);
    }
}
