/*
 * Retrofit endpoints to list events, fetch event posters and create an event. The listing and
 * poster calls pass their filters as query parameters. The poster reply is kept as a raw
 * JsonElement for the caller to parse.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.EventBean;

import com.google.gson.JsonElement;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EventService {

  /**
   * The boxed Integer filters status, type, isrcmd and scope are left out when null, but start,
   * num and eventid are primitives and always sent, so eventid goes out even when it is 0.
   */
  @GET("v2/event/listing")
  Call<EventBean> getV2EventList(
          @QueryMap Map<String, String> params,
          @Query("status") Integer status,
          @Query("start") int start,
          @Query("num") int num,
          @Query("type") Integer type,
          @Query("eventid") long eventid,
          @Query("isrcmd") Integer isrcmd,
          @Query("scope") Integer scope
  );

  /**
   * Returns untyped JSON, so callers must read the poster structure themselves; scopes and eventid
   * are always sent.
   */
  @GET("v1/event/poster")
  Call<JsonElement> getEventPosters(
          @QueryMap Map<String, String> params,
          @Query("scopes") int scopes,
          @Query("eventid") long eventid
  );

  /**
   * Creates an event from its text fields, the lat and lng coordinates and a file part, with pid
   * as a nullable Long; the reply is read as an EventBean, the same type the listing returns.
   */
  @Multipart
  @FormUrlEncoded
  @POST("v1/event")
  Call<EventBean> postEvent(
          @QueryMap Map<String, String> params,
          @Field("title") String title,
          @Field("opentime") String opentime,
          @Field("closetime") String closetime,
          @Field("address") String address,
          @Field("summary") String summary,
          @Field("pid") Long pid,
          @Field("content") String content,
          @Field("lat") double lat,
          @Field("lng") double lng,
          @Field("fullname") String fullname,
          @Field("abbrname") String abbrname,
          @Part MultipartBody.Part file
  );

}
