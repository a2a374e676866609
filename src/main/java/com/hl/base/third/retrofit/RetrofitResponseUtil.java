/*
 * Normalizes Retrofit responses of ResponseResultModel the same way as LHBRetrofitResponseUtil: a
 * missing body becomes a code -1 model with a message, and a null data field is replaced by the
 * caller's placeholder.
 */
package com.hl.base.third.retrofit;

import com.hl.base.network.model.ResponseResultModel;

import retrofit2.Response;

/**
 * 处理网络请求结果
 */
public class RetrofitResponseUtil {
    /**
     * 将请求结果生成统一结果格式
     * @param dataHaseNull 当代码为响应成功且数据为空的情况时，设置成空值类型（内容一般为[]或者null）
     */
    public static <T> ResponseResultModel<T> handleResponseBody(Response<ResponseResultModel<T>> body, T dataHaseNull) {
        ResponseResultModel<T> result = body.body();
        if (result == null) {
            result = new ResponseResultModel<>();
            result.setCode(-1);
            result.setData(dataHaseNull);
            result.setMsg("服务端无响应结果");
        }
        if (result.getData() == null) {
            result.setData(dataHaseNull);
        }
        return result;
    }
}
