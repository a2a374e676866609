/*
 * Declares a Retrofit call that posts a form-encoded field map to a URL the caller chooses and
 * gets back a verification code result. Four static methods return the full endpoint addresses to
 * pass as that URL.
 */
package com.quadetia.modulecommon.network;

import com.hl.base.network.model.ResponseResultModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommonServiceConfig {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST()
    Observable<Response<ResponseResultModel<String>>> getVerifyCode(@Url String url, @FieldMap() Map<String, String> map);

    /**
     * Each URL getter returns a fixed absolute address, so a change of host means editing all four
     * methods.
     */
    static String getRegisterURL() {
        return "https://driver.app.example/hongtu/user/sendRegisterVerificationCode";
    }

    static String getLoginURL() {
        return "https://driver.app.example/hongtu/m/user/sendPhoneLoginVerificationCode";
    }

    static String getResetPassWordByAccountURL() {
        return "https://driver.app.example/hongtu/user/sendRetrieveProveVerificationCode";
    }

    static String getResetPassWordByPhoneURL() {
        return "https://driver.app.example/hongtu/m/user/sendRetrieveProveVerificationCodeByPhone";
    }

}
