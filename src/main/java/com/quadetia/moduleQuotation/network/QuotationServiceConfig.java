package com.quadetia.moduleQuotation.network;

import com.hl.base.network.model.ResponseResultModel;
import com.quadetia.moduleQuotation.network.model.FleetResponse;
import com.quadetia.moduleQuotation.network.model.QuotationDetailResponse;
import com.quadetia.moduleQuotation.network.model.QuotationListResponse;
import com.quadetia.moduleQuotation.network.model.QuoteDriverResponse;
import com.quadetia.moduleQuotation.network.model.QuoteVehicleResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 货源模块报价接口
 */

public interface QuotationServiceConfig {

    /**
     * 货主 - 查看报价 - 获取车辆数据
     * @param cargoId           货源id
     * @param organizationId    车队id
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/cargo/getQuotationCar")
    Observable<Response<ResponseResultModel<QuoteVehicleResponse>>> getVehicleData(
            @FieldMap Map<String, String> params
    );

    /**
     * 货主 - 查看报价 - 获取车队数据
     *
     * @param isBigCargo              boolean                 是否是大货
     * @param cargoId                 string                  货源id
     * @param quotationVehicleType    int                     查询车辆的类型（1:普通车辆,2:合同车辆,3:车队车辆）
     * @param organizationId          string                  司机车队的id
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/cargo/getQuotationVehicle")
    Observable<Response<ResponseResultModel<FleetResponse>>> getFleetData(
            @Field("isBigCargo") boolean isBigCargo,
            @Field("cargoId") String cargoId,
            @Field("quotationVehicleType") int quotationVehicleType,
            @Field("organizationId") String organizationId
    );

    /**
     * 货主 - 查看报价列表 - 被报价人员列表
     */

    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/cargo/getQuotationDriver")
    Observable<Response<ResponseResultModel<QuoteDriverResponse>>> getDriverData(
            @FieldMap Map<String, String> params
    );

    // ----一口价报价------

    /**
     * 货主 - 货物详情
     * @param isBigCargo                boolean                 货源类型
     * @param quotationId               int                     报价id
     * @param cargoId                   string                  货源id
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/driver/getQuotationDetatil")
    Observable<Response<ResponseResultModel<QuotationDetailResponse>>> getQuotationDetail(
            @Field("cargoId") String cargoId,
            @Field("quotationId") int quotationId,
            @Field("isBigCargo") boolean isBigCargo
    );

    /**
     * 货主 - 一口价报价
     * @param isBigCargo                boolean                 货源类型
     * @param cargoId                   string                  货源id
     * @param quoteAmount               string                  报价金额
     * @param quotationVehicleId        string                  车辆id
     * @param vehicleNo                 string                  车牌号
     * @param vehicleType               string                  车辆类型
     * @param isOfferToPrincipal        string                  是否报价给负责人
     * @param organizationId            string                  车队id
     * @param receiptDateTime           string                  装货时间
     * @param organizationName          string                  车队名称
     * @param serviceTypeCode           string                  服务类型
     * @param awayFromSourceRange       string                  送货日期
     * @param remark                    string                  备注
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/quotation/buynow")
    Observable<Response<ResponseResultModel<String>>> buynowQuotation(
            @FieldMap Map<String, String> params
    );

    /**
     * 货主 - 取消一口价报价
     * @param quotationId  报价id
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/quotation/cancelquote")
    Observable<Response<ResponseResultModel<Object>>> cancelQuote(
            @Field("quotationId") int quotationId
    );


    // -----/一口价报价------

    // -----大货一口价报价------

    /**
     * 货主 - 大货一口价报价
     *
     * @param sizeGoodsId           string  主车型id
     * @param viceSizeGoodsId       string  副车型id
     * @param cargoId               string      货源id
     * @param quotationAmount       int         主车型报价
     * @param viceQuotationAmount   int         副车型报价
     * @param quotationFreightType  int         报价的费用类型(1：总运费 2：单车运费)
     * @param startStationPay       string
     * @param roundTripPay          string
     * @param vehicleNo             string  车牌号
     * @param vehicleType           string      车辆类型
     * @param organizationId        string  车队id
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/quotationBig/buynow")
    Observable<Response<ResponseResultModel<String>>> bigCargoQuotation(
            @FieldMap Map<String, String> params
    );

    /**
     * 货主 - 取消大货一口价报价
     * @param quotationBigId  报价id
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/quotationBig/cancelquote")
    Observable<Response<ResponseResultModel<Object>>> cancelBigQuote(
            @Field("quotationBigId") int quotationBigId
    );

    // -----/大货一口价报价------



    // -----获取货主报价列表数据------

    /**
     * 获取货主报价列表数据
     * @param page                      页码（从1开始）
     * @param count                     每页显示条数（默认15）
     * @param keyword                   筛选关键字，货源编号
     * @param cargoStartTime            开始时间
     * @param cargoEndTime              结束时间
     * @param cargoState                货源状态  0 未填充 1发布 2调试 3未签约 4被接单 5在途中
     * @param cargoType                 货源类型  1一口价 2竞价
     * @param cargoStartAdr             起始地
     * @param cargoEndAdr               目的地
     * @param vehicleLengthId           车长Id
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/quotation/getAllMyQuotes")
    Observable<Response<ResponseResultModel<QuotationListResponse>>> getQuotationList(
            @FieldMap Map<String, String> params
    );

    // -----/获取货主报价列表数据------

    // -----小货补充报价------

    /**
     * 【小货】补充报价
     * @param cargoId                   string                      货源id
     * @param organizationId            string                      车队id
     * @param organizationName          string                      车队名称 非必填
     * @param quotationVehicleId        string                      车辆id
     * @param vehicleNo                 string                      车牌号
     * @param vehicleType               string                      车辆类型
     * @param isOfferToPrincipal        boolean                     是否报价给负责人
     * @param quoteAmount               string                      报价金额
     * @param evaluationNum             string                      好评率
     * @param serviceTypeCode           string                      服务类型
     * @param quotationPaymentMethod    int                         报价回单付款方式 默认1是现结2签回单付款
     * @param driverId                  string                      司机id（选择了司机的才有）非必填
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/quotation/offerNewQuote")
    Observable<Response<ResponseResultModel<String>>> offerNewQuotation(
            @FieldMap Map<String, String> params
    );

    // -----/小货补充报价------

    // -----修改小货报价------

    /**
     * 货主 - 修改小货的报价金额
     * @param isBigCargo boolean    是否是大货
     * @param cargoId string        货源id
     * @param price string          报价金额
     * @param quotationId int       报价id
     */
    @FormUrlEncoded
    @POST("https://api.freight.example/cargo/quotation/changePrice")
    Observable<Response<ResponseResultModel<Object>>> changePrice(
            @Field("cargoId") String cargoId,
            @Field("quotationId") int quotationId,
            @Field("price") String price,
            @Field("isBigCargo") boolean isBigCargo
    );

}
