/*
 * Retrofit endpoints for guests and guest appointment forms: looking up a guest for an event,
 * listing and adding guests, and listing and submitting appointment forms. The two listings page
 * by start and return a BaseListResponse.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.butler.model.BigShot;
import cn.velravo.webexpo.model.Guest;
import cn.velravo.webexpo.model.ResponseResult;
import cn.velravo.webexpo.util.BaseListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BigShotService {

  @GET("v1/guest")
  Call<Guest> getGuestEventListing(
          @QueryMap Map<String, String> params,
          @Query("uid") long uid,
          @Query("eventid") long eventid
  );

  /**
   * status is a boxed Integer, so passing null drops the status parameter from the query string.
   */
  @GET("v1/appt/guest/listing")
  Call<BaseListResponse<BigShot>> getGuestListing(@QueryMap Map<String, String> params, @Query("start") int start, @Query("status") Integer status);

  /**
   * The shared map stays in the query string, while uid and memo go in the form body.
   */
  @FormUrlEncoded
  @POST("v1/appt/guest")
  Call<BigShot> addGuest(@QueryMap Map<String, String> params, @Field("uid") long uid, @Field("memo") String memo);

  @GET("v1/appt/form/listing")
  Call<BaseListResponse<BigShot>> getFormListing(@QueryMap Map<String, String> params, @Query("start") int start, @Query("uid") long uid);

  /**
   * datetime is a nullable Long and is left out of the body when null; status is a primitive int
   * and is always sent.
   */
  @FormUrlEncoded
  @POST("v1/appt/form")
  Call<ResponseResult> applyGuest(@QueryMap Map<String, String> params, @Field("uid") long uid, @Field("subject") String subject, @Field("summary") String summary, @Field("datetime") Long datetime, @Field("memo") String memo, @Field("status") int status);
}
