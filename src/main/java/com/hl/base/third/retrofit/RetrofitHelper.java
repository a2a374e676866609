package com.hl.base.third.retrofit;

import retrofit2.Retrofit;

/**
 * 共用的 Retrofit 配置
 */
public class RetrofitHelper {

    private static volatile RetrofitHelper instance;

    private Retrofit.Builder builder = new Retrofit.Builder();

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    public Retrofit.Builder getBuilder() {
        return builder;
    }
}
