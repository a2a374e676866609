/*
 * Declares the cargo module's Retrofit service interfaces, grouped by screen: attention removal,
 * cargo index search, cargo detail, watched routes, watched owners and empty-vehicle dispatch.
 * Every call is a POST whose reply is an RxJava Observable of Retrofit's Response wrapping a
 * ResponseResultModel, so a caller checks the HTTP status and then reads the payload. Most paths
 * are absolute and do not depend on the Retrofit base URL. releaseVehicle and deleteUsual take the
 * full address at call time, and the URL_RELEASE_VEHICLE and URL_DELETE_ROUTE constants hold
 * slash-ended prefixes for such addresses. getCargoList and commitShowVehicles each have two
 * overloads that hit one path with differently encoded arguments.
 */
package com.quadetia.modulecargo.network;

import com.hl.base.network.model.ResponseResultModel;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.modulecargo.network.model.CargoIndexResponse;
import com.quadetia.modulecargo.network.model.CustomerResponse;
import com.quadetia.modulecargo.network.model.RouteResponse;
import com.quadetia.modulecargo.network.model.SearchCargoOwnerResponse;
import com.quadetia.modulecargo.network.model.SearchConditionResponse;
import com.quadetia.modulecargo.network.model.releasevehicle.ReleaseVehicleReponse;
import com.quadetia.modulecargo.network.model.releasevehicle.UsualLineResponse;
import com.quadetia.modulecommon.network.model.CargoInfoResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 货源服务集合
 */

public class CargoServiceConfig {


    /**
     * 普通服务
     */
    public interface CommonService {

        // 根据ID 删除关注
        @POST("http://api.freight.example/hongtu/attention/deleteAttentionById")
        @FormUrlEncoded
        Observable<Response<ResponseResultModel<String>>> deleteAttentionById(@Field("atteId") String id);
    }

    /**
     * 货源首页 Service
     */
    public interface CargoIndexService {
        //首页加载搜索选择项
        @POST("http://api.freight.example/cargo/cargo/searchPre")
        Observable<Response<ResponseResultModel<SearchConditionResponse>>> getConditionData();


        //首页列表数据加载
        @POST("http://api.freight.example/cargo/cargo/new_searchCargoForAppTwo")
        Observable<Response<ResponseResultModel<CargoIndexResponse>>> getCargoList(@Body CargoIndexRequest request);

        //首页列表数据加载
        @POST("http://api.freight.example/cargo/cargo/new_searchCargoForAppTwo")
        @FormUrlEncoded
        Observable<Response<ResponseResultModel<CargoIndexResponse>>> getCargoList(@FieldMap Map<String, String> params);

    }

    /**
     * 货源详情 Service
     */
    public interface CargoDetailService {
        /**
         * Sends cargoId and isBigCargo as form fields, and Retrofit writes the boolean as the text
         * true or false. CargoDetailRequest holds the same two values, but this call takes them as
         * separate arguments. Nothing is sent until the Observable is subscribed, and each
         * subscription sends the request again. An HTTP error status arrives as a Response whose
         * isSuccessful is false, not as an error signal; only transport or parsing failures reach
         * onError.
         */
        @FormUrlEncoded
        @POST("http://api.freight.example/cargo/cargo/cargoDetail")
        Observable<Response<ResponseResultModel<CargoInfoResponse>>> getCargoDetail(@Field("cargoId") String cargoId, @Field("isBigCargo") boolean isBigCargo);

        /**
         * Sends organizationId as the only form field and gets back a String result.
         * addAttentionCargoOwner in WatchedCustomerService posts an int cargoOwnerId to a
         * different path, while this call names the owner by an organization id string, so callers
         * must pass the kind of id each endpoint expects. Retrofit leaves a null organizationId
         * out of the form body instead of sending it empty.
         */
        @POST("http://api.freight.example/cargo/attention/addOwnerAttention")
        @FormUrlEncoded
        Observable<Response<ResponseResultModel<String>>> addOwnerAttention(@Field("organizationId") String organizationId);
    }

    /**
     * 线路列表 Service
     */
    public interface RouteListService {
        // 获取路线列表
        @FormUrlEncoded
        @POST("http://api.freight.example/hongtu/attention/getAttentionLinePageByOrganizationId")
        Observable<Response<ResponseResultModel<List<RouteResponse>>>> getRouteList(@FieldMap Map<String, String> params);

        // 添加线路
        @FormUrlEncoded
        @POST("http://api.freight.example/hongtu/attention/addAttentionLine")
        Observable<Response<ResponseResultModel<String>>> addAttentionRoute(@FieldMap Map<String, String> params);

    }


    /**
     * 货主列表 Service
     */
    public interface WatchedCustomerService {
        // 获取货主列表
        @FormUrlEncoded
        @POST("http://api.freight.example/hongtu/attention/getAttentionCargoOwnerPageByOrganizationId")
        Observable<Response<ResponseResultModel<List<CustomerResponse>>>> getCustomerList(@FieldMap Map<String, String> params);

        // 添加关注
        @FormUrlEncoded
        @POST("http://api.freight.example/hongtu/attention/addAttentionCargoOwner")
        Observable<Response<ResponseResultModel<String>>> addAttentionCargoOwner(@Field("cargoOwnerId") int ownerId);

        // 按名称搜索货主
        @FormUrlEncoded
        @POST("http://api.freight.example/hongtu/user/getCargoOwners")
        Observable<Response<ResponseResultModel<List<SearchCargoOwnerResponse>>>> searchCargoOwner(@Field("likeName") String likeName);
    }

    /**
     * 空车调度
     */
    public interface ReleaseVehicleService {

        //发布车辆接口
        String URL_RELEASE_VEHICLE = "http://api.freight.example/cargo/emptyVehicle/vehicle/publish/";
        //删除线路
        String URL_DELETE_ROUTE = "http://api.freight.example/cargo/emptyVehicle/line/remove/";

        //新增空车
        @POST("http://api.freight.example/cargo/emptyVehicle/vehicle/add")
        Observable<Response<ResponseResultModel<Object>>> commitShowVehicles(@Query("vehicleIds") List<String> vehicleIds);

        //新增空车
        @POST("http://api.freight.example/cargo/emptyVehicle/vehicle/add")
        Observable<Response<ResponseResultModel<Object>>> commitShowVehicles(@Query("vehicleIds") String vehicleId);

        //新增常跑线
        @POST("http://api.freight.example/cargo/emptyVehicle/line/add")
        Observable<Response<ResponseResultModel<Object>>> addNewLine(@Query("startCode") String startCode, @Query("endCode") String codeIds);

        //更新常跑线
        @FormUrlEncoded
        @POST("http://api.freight.example/cargo/emptyVehicle/line/update")
        Observable<Response<ResponseResultModel<Object>>> updateRoute(@Field("startCode") String startCode, @Field("endCode") String codeIds, @Field("id") String Id);

        //发布车辆
        @POST
        Observable<Response<ResponseResultModel<Object>>> releaseVehicle(@Url String url);//参数在url中

        //删除常跑线
        @POST
        Observable<Response<ResponseResultModel<Object>>> deleteUsual(@Url String url);

        //加载发布的车辆列表
        @POST("http://api.freight.example/cargo/emptyVehicle/vehicle/list")
        Observable<Response<ResponseResultModel<List<ReleaseVehicleReponse>>>> getVehicleList();

        //加载所有我的车辆列表
        @POST("http://api.freight.example/cargo/emptyVehicle/vehicle/listAll")
        Observable<Response<ResponseResultModel<List<ReleaseVehicleReponse>>>> getAllVehicleList();

        //加载常跑线
        @POST("http://api.freight.example/cargo/emptyVehicle/line/list")
        Observable<Response<ResponseResultModel<List<UsualLineResponse>>>> getUsualLineList();

    }
}
