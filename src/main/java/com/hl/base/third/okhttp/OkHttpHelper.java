package com.hl.base.third.okhttp;

import android.text.TextUtils;

import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 共用的 OkHttpClient 配置：登录用户的请求带上 mobileTicket
 */
public class OkHttpHelper {

    private static volatile OkHttpHelper instance;

    private OkHttpClient.Builder builder;

    private OkHttpHelper() {
        builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // "auth" only marks a request that needs the session; it is not sent
                    Request.Builder request = chain.request().newBuilder().removeHeader("auth");
                    CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
                    if (currentUser != null && !TextUtils.isEmpty(currentUser.getMobileTicket())) {
                        request.header("mobileTicket", currentUser.getMobileTicket());
                    }
                    return chain.proceed(request.build());
                });
    }

    public static OkHttpHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                if (instance == null) {
                    instance = new OkHttpHelper();
                }
            }
        }
        return instance;
    }

    public OkHttpClient.Builder getBuilder() {
        return builder;
    }
}
