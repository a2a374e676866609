/*
 * Turns HTTP statuses, server result codes and thrown exceptions into exceptions or messages for
 * display. The handle methods throw when a status or code is not accepted. They use the server's
 * own message when present, and a string resource or fixed text otherwise. extractExceptionMessage
 * turns any failure back into text for the UI.
 */
package com.hl.base.network.utils;

import android.text.TextUtils;

import com.hl.base.R;
import com.hl.base.network.exception.ResponseException;
import com.hl.base.network.exception.ResultException;
import com.hl.base.network.exception.StatueException;
import com.hl.base.network.model.LhbManagementResponseEntity;
import com.hl.base.network.model.ResponseResultModel;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.Response;

public class ApiTaskExceptionUtil {

    public static void handleHttpStateCode(Response response) throws StatueException {
        int stateCode = response.code();
        // Only exactly 200 passes. For example, 201 or 204 fall to default and throw with the
        // response's reason phrase.
        switch (stateCode) {
            case HttpURLConnection.HTTP_OK:
                // ok
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                throw new StatueException(R.string.http_request_code_403);
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                throw new StatueException(R.string.http_request_code_500);
            default:
                String stateMsg = response.message();
                if (TextUtils.isEmpty(stateMsg)) {
                    throw new StatueException(R.string.http_request_code_default);
                } else {
                    throw new StatueException(stateMsg);
                }
        }
    }

    public static <T> void handleResultCode(ResponseResultModel<T> responseResultModel) throws ResultException {
        int code = responseResultModel.getCode();
        String message = responseResultModel.getMsg();
        // Codes 0 to 201 inclusive pass: 0, 200 and 201 succeed, while 202 or -1 throw.
        if (code < 0 || code > 201) {
            if (TextUtils.isEmpty(message)) {
                throw new ResultException(R.string.http_result_code_error);
            } else {
                throw new ResultException(message);
            }
        }
    }

    public static <T> void handleLHBResultCode(LhbManagementResponseEntity<T> responseResultModel) throws ResultException {
        int code = responseResultModel.getCode();
        String message = responseResultModel.getRemark();
        switch (code) {
            case 10000:
                break;
            // 60000 throws with the remark as it stands, even when it is empty, whereas other
            // codes fall back to a fixed text.
            case 60000:
                throw new ResultException(message);
            default:
                throw new ResultException(TextUtils.isEmpty(message) ? "服务器异常" : message);
        }
    }

    /**
     * 异常信息提取
     *
     * @param e Throwable
     * @return 异常信息
     */
    public static String extractExceptionMessage(Throwable e) {
        String errorMsg;
        // Exceptions go to the private overload; Errors and other Throwables use their own
        // message, which may be null.
        if (e instanceof Exception) {
            errorMsg = extractExceptionMessage((Exception) e);
        } else {
            errorMsg = e.getMessage();
        }
        return errorMsg;
    }

    private static String extractExceptionMessage(Exception e) {
        if (e instanceof ConnectException) {
            return "无法连接到服务器";
        } else if (e instanceof SocketTimeoutException) {
            return "请求超时";
        } else if (e instanceof ResponseException) {
            return e.getMessage();
        } else {
            return e.getMessage();
        }
    }
}
