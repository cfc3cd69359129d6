/*
 * Retrofit endpoints for service types and service orders within an event, filtered by an int
 * type. Types can be listed and updated; orders can be listed, updated and deleted by id. Updates
 * take two field maps, the common one and per-call params, and both are sent as form fields.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.butler.model.ServiceOrder;
import cn.velravo.webexpo.butler.model.ServiceType;
import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ServiceOrderService {

    //servtype
    @GET("v1/servtype/listing")
    Call<ListResult<ServiceType>> getServiceTypeList(@QueryMap Map<String, String> queryMap,
                                                       @Query("eventid") long eventid,
                                                       @Query("type") int type);

    @FormUrlEncoded
    @POST("v1/servtype/{id}")
    Call<ServiceType> setServiceType(@Path("id") long id,
                                             @FieldMap Map<String, String> queryMap,
                                             @Field("eventid") long eventid,
                                             @Field("type") int type,
                                             @FieldMap Map<String, String> params);

    //servorder

    /**
     * 服务工作人员 获取该服务全部的预订单
     * @param type 服务类别
     *             1-餐厅
     *             2-会议室
     *             3-订房
     */
    @GET("v1/servorder/listing")
    Call<ListResult<ServiceOrder>> getServiceOrderList(@QueryMap Map<String, String> queryMap,
                                                                        @Query("eventid") long eventid,
                                                                        @Query("type") int type);

    /**
     * The path id selects the order; there is no fixed eventid or type field here, so only the two
     * maps fill the form body.
     */
    @FormUrlEncoded
    @POST("v1/servorder/{id}")
    Call<ServiceOrder> setServiceOrder(@Path("id") long id,
                                                   @FieldMap Map<String, String> queryMap,
                                                   @FieldMap Map<String, String> params);

    /**
     * DELETE carries no body, so the values in params go out as URL query parameters.
     */
    @DELETE("v1/servorder/{id}")
    Call<Void> deleteServiceOrder(@Path("id") long id,
                                  @QueryMap Map<String, String> params);
}
