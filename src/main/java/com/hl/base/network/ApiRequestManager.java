/*
 * Supplies Retrofit service implementations that share one configured Retrofit instance. The
 * lazily created singleton sets up the Retrofit builder once in its constructor with an HTTP
 * client, a FastJson converter and an RxJava2 call adapter. createService sets the base URL and
 * builds Retrofit on its first call, then creates every later service from that same instance.
 */
package com.hl.base.network;

import com.hl.base.third.fastjson.FastJsonConverterFactory;
import com.hl.base.third.okhttp.OkHttpHelper;
import com.hl.base.third.retrofit.RetrofitHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRequestManager  {

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance once the
     * field is non-null.
     */
    private static volatile ApiRequestManager instance;

    private OkHttpClient.Builder okHttpClientBuilder = OkHttpHelper.getInstance().getBuilder();
    private Retrofit.Builder retrofitBuilder = RetrofitHelper.getInstance().getBuilder();
    private Retrofit retrofit;

    private ApiRequestManager() {
        // The client is built here, once, so changes made to the OkHttp builder after construction
        // do not reach the client Retrofit uses.
        retrofitBuilder
                .client(okHttpClientBuilder.build())
                .addConverterFactory(FastJsonConverterFactory.create())//添加json转化自动添加的地方
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());//适配RxJava2，添加后即可使用RxJava请求api
    }

    public static ApiRequestManager getInstance() {
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                if (instance == null) {
                    instance = new ApiRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * The null check is not synchronized, so two threads calling at the same time can each build a
     * Retrofit; later calls reuse whichever was stored last.
     */
    public <T> T createService(Class<T> service) {
        if (retrofit == null) {
            retrofitBuilder.baseUrl("https://driver.freight-app.example/finance/");
            retrofit = retrofitBuilder.build();
        }
        return retrofit.create(service);
    }
}
