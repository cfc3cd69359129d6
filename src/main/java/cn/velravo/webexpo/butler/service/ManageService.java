/*
 * Reads and adds event managers by uid and eventid. The GET sends them as URL query parameters and
 * the POST sends them as form fields.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.butler.model.EventManage;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.ResponseResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ManageService {

    @GET("v1/event/manager")
    Call<ListResult<EventManage>> getEventManager(@QueryMap Map<String, String> queryMap,
                                                  @Query("uid") Long uid,
                                                  @Query("eventid") Long eventid);

    /**
     * A null uid or eventid is likewise dropped from the form body.
     */
    @FormUrlEncoded
    @POST("v1/event/manager")
    Call<ResponseResult> postEventManager(@FieldMap Map<String, String> queryMap,
                                          @Field("uid") Long uid,
                                          @Field("eventid") Long eventid);
}
