/*
 * Maps a Retrofit response wrapping ResponseResultModel to its data, as an RxJava function. It
 * checks the HTTP status, gets the body through RetrofitResponseUtil with defaultData, checks the
 * result code, and returns getData. Any exception thrown in apply reaches the subscriber as an
 * error.
 */
package com.hl.base.network;

import com.hl.base.network.model.ResponseResultModel;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.retrofit.RetrofitResponseUtil;

import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * 处理retrofit访问所得 ResponseResultModel 的通用方法。
 */
public class ResultMapConsumer<T> implements Function<Response<ResponseResultModel<T>>, T> {

    private T defaultData;

    public ResultMapConsumer(T defaultData) {
        this.defaultData = defaultData;
    }

    @Override
    public T apply(Response<ResponseResultModel<T>> response) throws Exception {
        ApiTaskExceptionUtil.handleHttpStateCode(response);
        ResponseResultModel<T> result = RetrofitResponseUtil.handleResponseBody(response, defaultData);
        ApiTaskExceptionUtil.handleResultCode(result);
        return result.getData();
    }
}
