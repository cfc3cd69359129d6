/*
 * Retrofit endpoints for attendee applications and for adding attendees to an event. The listing
 * call puts its parameter map in the query string. The two POST calls send the map as form fields
 * together with their own fields.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.butler.model.Speak;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.ResponseResult;

import java.io.File;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AttendeeService {

  /**
   * Lists the applications of one event; the result wraps Speak items in a ListResult.
   */
  @GET("v1/attendee/application/listing")
  Call<ListResult<Speak>> getApplicationList(
          @QueryMap Map<String, String> params,
          @Query("eventid") long eventid
  );

  /**
   * Each argument becomes a form field under its annotated name; the primitive eventid and type
   * are always sent, while a null String argument is left out.
   */
  @POST("v1/attendee/application")
  @FormUrlEncoded
  Call<Void> postAttendeeApplication(
          @FieldMap Map<String, String> params,
          @Field("eventid") long eventid,
          @Field("realname") String realname,
          @Field("cellphone") String cellphone,
          @Field("title") String title,
          @Field("email") String email,
          @Field("enname") String enname,
          @Field("summay") String summay,
          @Field("ensummay") String ensummay,
          @Field("type") int type,
          @Field("fileavatar") File fileavatar
  );

  /**
   * Links a uid to an event with a type; the reply is read as a ResponseResult instead of being
   * ignored.
   */
  @POST("v1/attendee")
  @FormUrlEncoded
  Call<ResponseResult> addAttendee(
          @FieldMap Map<String, String> params,
          @Field("eventid") long eventid,
          @Field("uid") long uid,
          @Field("type") int type
  );
}
