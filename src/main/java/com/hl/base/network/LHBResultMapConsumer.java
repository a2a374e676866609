/*
 * Turns a Retrofit response from the management platform into its payload, as an RxJava mapping
 * function. It checks the HTTP status, obtains the body (passing defaultData to the helper),
 * checks the body's result code, and returns getResult. An exception from any step ends the
 * mapping and is delivered downstream as an error.
 */
package com.hl.base.network;

import com.hl.base.network.model.LhbManagementResponseEntity;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.retrofit.LHBRetrofitResponseUtil;

import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * 管理平台
 */
public class LHBResultMapConsumer<T> implements Function<Response<LhbManagementResponseEntity<T>>, T> {

    private T defaultData;

    public LHBResultMapConsumer(T defaultData){
        this.defaultData = defaultData;
    }
    @Override
    public T apply(Response<LhbManagementResponseEntity<T>> response) throws Exception {
        ApiTaskExceptionUtil.handleHttpStateCode(response);
        LhbManagementResponseEntity<T> entity = LHBRetrofitResponseUtil.handleResponseBody(response, defaultData);
        ApiTaskExceptionUtil.handleLHBResultCode(entity);
        return entity.getResult();
    }
}
