/*
 * Declares Retrofit service interfaces for fetching object-storage configuration and temporary STS
 * credentials, uploading one or several multipart files, and streaming downloads. Each method
 * wraps its result in Response so callers can read the HTTP status and headers as well as the
 * body. Observable methods are driven through RxJava, while Call methods run only when executed or
 * enqueued.
 */
package com.hl.base.network;

import com.hl.base.network.model.ResponseResultModel;
import com.hl.base.third.aliyun.OssConfigBean;
import com.hl.base.third.aliyun.STSInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 管理 API 和其响应类型
 */
public class BaseServiceConfig {

    /**
     * The trailing slash matters if this is used as a Retrofit base URL, since relative paths then
     * resolve under finance/.
     */
    public static final String BASE_URL_FINANCE = "https://driver.freight-app.example/finance/";

    public static interface OssSTSService {

        /**
         * A full URL in the annotation overrides whatever base URL the Retrofit instance was built
         * with.
         */
        @POST("https://driver.freight-app.example/app/oss/getOssPrefix")
        Observable<Response<ResponseResultModel<OssConfigBean>>> requestOSSConfig();

        /**
         * Hits the same endpoint as above but returns a Call whose payload is parsed as a plain
         * String.
         */
        @POST("https://driver.freight-app.example/app/oss/getOssPrefix")
        Call<Response<ResponseResultModel<String>>> requestOSSConfigCall();

        @GET
        Observable<Response<ResponseResultModel<STSInfo>>> requestSTSInfo(@Url String url, @Query("bucketName") String bucketName);

        @FormUrlEncoded
        @POST
        Call<Response<ResponseResultModel<STSInfo>>> requestSTSInfo(@Query("bucketName") String bucketName);
    }


    public static interface UploadFileService {
        @Multipart
        @POST
        Observable<Response<ResponseBody>> upload(@Url String url, @Part MultipartBody.Part file);
    }


    /**
     * 多文件上传
     */
    public static interface UploadMultipleFileService {
        /**
         * Every element of the list is sent as a separate part within one multipart request.
         */
        @Multipart
        @POST
        Observable<Response<ResponseBody>> upload(@Url String url, @Part List<MultipartBody.Part> map);
    }


    /**
     * 下载服务
     */
    public static interface DownloadService {
        @Streaming
        @GET
        Observable<Response<ResponseBody>> downloadData(@Url String url);
    }
}
