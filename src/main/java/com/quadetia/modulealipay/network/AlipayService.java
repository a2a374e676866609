/*
 * Declares a Retrofit endpoint that requests a purchase bill by form-encoded POST and emits the
 * wrapped HTTP response as an RxJava Observable.
 */
package com.quadetia.modulealipay.network;

import com.hl.base.network.model.ResponseResultModel;
import com.quadetia.modulealipay.network.model.PurchaseBillResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlipayService {
    @FormUrlEncoded
    @POST("")
    Observable<Response<ResponseResultModel<PurchaseBillResponse>>> requestAlipayPurchaseBill();
}
