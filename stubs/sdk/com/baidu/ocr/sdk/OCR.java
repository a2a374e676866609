// Stand-in for the Baidu OCR SDK (com.baidu.ocr): no licence is checked and no text is
// recognised here. Each call answers on the main thread with what a test set through
// answerNextToken() / answerNextIdCard(), once; without that it answers an error.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static OCR instance;

    private AccessToken nextToken;
    private IDCardResult nextIdCard;

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        AccessToken token = nextToken;
        nextToken = null;
        answer(listener, token, new OCRError(110, "Access token invalid or no longer valid"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = params.getImageFile() != null && params.getImageFile().exists() ? nextIdCard : null;
        nextIdCard = null;
        answer(listener, result, new OCRError(216633, "recognize id card error"));
    }

    /** For tests: the next initAccessToken() succeeds with {@code token}. */
    public void answerNextToken(AccessToken token) {
        nextToken = token;
    }

    /** For tests: the next recognizeIDCard() of an existing image answers {@code result}. */
    public void answerNextIdCard(IDCardResult result) {
        nextIdCard = result;
    }

    private static <T> void answer(OnResultListener<T> listener, T result, OCRError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                listener.onResult(result);
            } else {
                listener.onError(error);
            }
        });
    }
}
