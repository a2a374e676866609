/*
 * Declares the Retrofit endpoints for the user module: phone-code checks and phone binding,
 * registration, login by account or SMS code, password setup and reset, verification-token and
 * result lookups, submission of verification data, and user status queries. Each method returns an
 * RxJava Observable of a Retrofit Response, so the subscriber sees the HTTP status and the raw
 * response alongside the parsed wrapper. Most endpoints wrap their payload in ResponseResultModel.
 * The two calls on the management host use LhbManagementResponseEntity and send a fixed auth
 * header. The static methods only return address strings. resetPassWord takes its full address per
 * call through @Url, for example one of the two reset addresses.
 */
package com.quadetia.moduleuser.network;

import com.hl.base.network.model.LhbManagementResponseEntity;
import com.hl.base.network.model.ResponseResultModel;
import com.quadetia.moduleuser.bean.request.UpdatePasswordRequestVO;
import com.quadetia.moduleuser.bean.request.VerifyRequestVO;
import com.quadetia.moduleuser.bean.response.AuthenRespVO;
import com.quadetia.moduleuser.bean.response.RegisterBodyResponse;
import com.quadetia.moduleuser.bean.response.UserLoginResponse;
import com.quadetia.moduleuser.bean.response.VerifyResultResponseVO;
import com.quadetia.moduleuser.bean.response.VerifyTokenResponseVO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every annotation carries an absolute address, so the base URL of the Retrofit instance does not
 * change where these calls go; the token and result lookups sit on a different host from the rest.
 */
public interface UserServiceConfig {

    /**
     * 校验手机验证码
     */
    @POST("https://driver.freight.example/hongtu/user/verificationCode")
    @FormUrlEncoded
    Observable<Response<ResponseResultModel<String>>> validatePhoneNumber(@Field("verificationCode") String verificationCode);

    /**
     * 获取验证手机验证码
     */
    static String getValidatePhoneVerifyCodeURL() {
        return "https://driver.freight.example/hongtu/user/sendVerificationPhoneCode";
    }

    /**
     * 获取绑定手机验证码
     */
    static String getBindPhoneVerifyCodeURL() {
        return "https://driver.freight.example/hongtu/m/user/sendAssociatedPhoneCode";
    }

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("https://driver.freight.example/hongtu/m/user/associatedPhone")
    Observable<Response<ResponseResultModel<String>>> bindPhoneNumber(@Field("phoneNumber") String phoneNumber, @Field("phoneCode") String phoneCode);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("https://driver.freight.example/hongtu/m/user/registered")
    Observable<Response<ResponseResultModel<RegisterBodyResponse>>> register(@FieldMap Map<String, String> body);

    /**
     * 账号登录
     */
    @POST("https://driver.freight.example/hongtu/m/user/login")
    @FormUrlEncoded
    Observable<Response<ResponseResultModel<UserLoginResponse>>> loginByAccount(@Field("userName") String userName, @Field("password") String password);

    /**
     * 账号获取短信验证码登录
     */
    @POST("https://driver.freight.example/hongtu/m/user/loginForPhone")
    @FormUrlEncoded
    Observable<Response<ResponseResultModel<UserLoginResponse>>> loginByPhone(@Field("phone") String phone, @Field("verification") String verification);

    /**
     * 更改绑定手机设置登录密码
     */
    @POST("https://driver.freight.example/hongtu/m/user/initAccountPassword")
    @FormUrlEncoded
    Observable<Response<ResponseResultModel<Object>>> setLoginPassword(@FieldMap Map<String, String> params);


    // ------------------------------- 修改密码 -------------------------

    static String getResetPassWordByPhoneURL() {
        return "https://driver.freight.example/hongtu/m/user/retrieveProveByPhone";
    }

    static String getResetPassWordByAccountURL() {
        return "https://driver.freight.example/hongtu/user/retrieveProve";
    }

    /**
     * 修改登录密码
     */
    @POST
    @FormUrlEncoded
    Observable<Response<ResponseResultModel<Object>>> resetPassWord(@Url String url, @FieldMap Map<String, String> params);

    @POST("https://driver.freight.example/hongtu/user/updatePassword")
    Observable<Response<ResponseResultModel<Object>>> updatePassword(@Body UpdatePasswordRequestVO updatePasswordRequestVO);

    /**
     * 阿里验证Server获取VerifyToken接口
     */
    @GET("https://manager.freight.example/aliyunRP/requestVerifyToken")
    @Headers("auth:AUTH-MOBILE")
    Observable<Response<LhbManagementResponseEntity<VerifyTokenResponseVO>>> requestVerifyToken(@Query("bizType") String bizType);

    /**
     * 阿里验证Server获取人脸识别结果接口
     */
    @GET("https://manager.freight.example/aliyunRP/checkRPResult")
    @Headers("auth:AUTH-MOBILE")
    Observable<Response<LhbManagementResponseEntity<VerifyResultResponseVO>>> checkAliRPResult(@Query("bizId") String bizId, @Query("bizType") String bizType);

    /**
     * 提交用户认证信息
     */
    @POST("https://driver.freight.example/hongtu/user/userAuthenForApp-v2")
    Observable<Response<ResponseResultModel<Object>>> commitAuthData(@Body VerifyRequestVO verifyRequestVO);

    /**
     * 用户认证信息
     */
    @POST("https://driver.freight.example/hongtu/user/userRealTimeInfo")
    Observable<Response<ResponseResultModel<AuthenRespVO>>> userRealTimeInfo();

    @POST("https://driver.freight.example/hongtu/user/refreshUserStatus")
    Observable<Response<ResponseResultModel<String>>> refreshUserInfo();

    /**
     * Form-encoded with the single userName field; the payload type is Object, so the caller reads
     * the answer from the wrapper rather than from a typed result.
     */
    @FormUrlEncoded
    @POST("https://driver.freight.example/hongtu/user/checkUserNameExit")
    Observable<Response<ResponseResultModel<Object>>> isUserNameExist(@Field("userName") String userName);
}
