/*
 * Normalizes Retrofit responses of LhbManagementResponseEntity so callers always get an entity
 * object, and checks URL strings before use.
 */
package com.hl.base.third.retrofit;

import com.hl.base.network.model.LhbManagementResponseEntity;

import retrofit2.Response;

/**
 * 处理网络请求结果
 */
public class LHBRetrofitResponseUtil {
    /**
     * 将请求结果生成统一结果格式
     * @param dataHaseNull 当代码为响应成功且数据为空的情况时，设置成空值类型（内容一般为[]或者null）
     */
    public static <T> LhbManagementResponseEntity<T> handleResponseBody(Response<LhbManagementResponseEntity<T>> body, T dataHaseNull) {
        LhbManagementResponseEntity<T> result = body.body();
        // Retrofit's body() is null for non-2xx responses, so a new entity with code -1 and the
        // placeholder result is returned instead.
        if (result == null) {
            result = new LhbManagementResponseEntity<>();
            result.setCode(-1);
            result.setResult(dataHaseNull);
            result.setRemark("服务端无响应结果");
        }
        if (result.getResult() == null) {
            result.setResult(dataHaseNull);
        }
        return result;
    }


    /**
     * 校验url，防止崩溃
     */
    public static String generateValidUrl(String url){
        if(url == null){
            return "https://unkownURL/";

        }
        if(url.startsWith("http")){
            //去除协议名和协议分隔符
            String rest = url.replaceAll("(http|https):\\/\\/","");
            if(rest.equals("")){
                return "https://unkownURL/";
            }
            return url;
        }else{
            return "https://unkownURL/";
        }
    }
}
