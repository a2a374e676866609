/*
 * Retrofit service for the driver's waybill requests. Each method posts a form-encoded request and
 * returns an RxJava Observable of the raw Retrofit Response, which wraps the shared
 * ResponseResultModel envelope, so callers can check the HTTP status before reading the payload.
 * Under Retrofit's RxJava adapter, nothing is sent until the Observable is subscribed. Reads
 * return typed bodies: a list page, the detail, the state history or comment data. Actions such as
 * confirm, reject, cancel or compensation take an int waybill id and return Object or String
 * bodies. The map-based calls send whatever keys the caller puts in the map.
 */
package com.quadetia.modulebill.network;

import com.hl.base.network.model.ResponseResultModel;
import com.quadetia.modulebill.network.model.BillListResponse;
import com.quadetia.modulebill.network.model.BillStateResponse;
import com.quadetia.modulebill.network.model.CommentResponse;
import com.quadetia.modulebill.network.model.WayBillDetailResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path is an absolute URL, so Retrofit ignores any base URL configured on the client for
 * these calls.
 */
public interface BillServiceConfig {






    /**
     * Fetches one page of the driver's waybills. The values are sent as the form fields states,
     * limit, page and no, exactly as given. The returned BillListResponse has an isEndPage flag
     * that marks the last page.
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/driver/shippingList")
    Observable<Response<ResponseResultModel<BillListResponse>>> getBillList(@Field("states")int mState, @Field("limit") int limit, @Field("page") int page,@Field("no") String no);


    /**
     * 获取运单详情
     * @param waybillId 运单ID
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/getDriverShippingDetail")
    Observable<Response<ResponseResultModel<WayBillDetailResponse>>> getDriverShippingDetail(@Field("waybillId") int waybillId);


    /**
     * 运单确认
     * @param waybillId 需要确认运单ID
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/confirmWaybillByDriver")
    Observable<Response<ResponseResultModel<Object>>> confirmWayBill(@Field("waybillId") int waybillId);



    /**
     * 运单拒绝
     * @param waybillId 需要拒绝运单ID
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/driver/rejectWaybill")
    Observable<Response<ResponseResultModel<Object>>> rejectWayBill(@Field("waybillId") int waybillId);


    /**
     * 上传回单
     * @param parmas 对应参数
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/upload/back_image_app")
    Observable<Response< ResponseResultModel<Object>>> uploadBillImage(@FieldMap Map<String, String> parmas);


    /**
     * 运单状态修改接口
     * @param parmas 对应参数
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/driver/modifyStartShipmentState")
    Observable<Response< ResponseResultModel<Object>>> requestDeparture(@FieldMap Map<String, String> parmas);



    /**
     * 货权转移申请接口
     * @param parmas 对应参数
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/driver/apply-for-receipt")
    Observable<Response< ResponseResultModel<Object>>> applyGoodsReceipt(@FieldMap Map<String, String> parmas);


    /**
     * 取消交易接口
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/driver/cancel-trade")
    Observable<Response< ResponseResultModel<String>>> cancelDeal(@Field("waybillId") int waybillId);



    /**
     * 补偿费用接口
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/driver/compensation")
    Observable<Response< ResponseResultModel<String>>>  agreeCompensation(@Field("waybillId") int waybillId);



    /**
     * 拒绝补偿费用接口
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/driver/rejectcompensation")
    Observable<Response< ResponseResultModel<String>>>  rejectCompensation(@Field("waybillId") int waybillId);




    /**
     * 获取运单状态
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/getWaybillState")
    Observable<Response< ResponseResultModel<BillStateResponse>>>  getWaybillState(@Field("waybillId") int waybillId);






    /**
     * 获取对货主的评价状态
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/driver/toComment")
    Observable<Response< ResponseResultModel<CommentResponse>>>  getCommentData(@Field("waybillId") int waybillId);






    /**
     * 提交对货主的评价
     */
    @FormUrlEncoded
    @POST("https://driver.freight-app.example/lhb/waybill/comment/comment_on_co")
    Observable<Response< ResponseResultModel<String>>> submitComment(@Field("cargoId") String cargoId,@Field("note") String note,@Field("comments") String comments);




}
