/*
 * Retrofit endpoints to list, add and modify personal schedule entries. Add and modify send the
 * same form fields, and modify also puts the entry id in the path. Both return the saved Schedule.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import network.user.model.Schedule;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ScheduleService {

  /**
   * uid, type and eventid are boxed, so each one that is null is left out of the query; start and
   * num are always sent.
   */
  @GET("v1/persch/listing")
  Call<ListResult<Schedule>> getPersonScheduleList(
          @QueryMap Map<String, String> params,
          @Query("start") int start,
          @Query("num") int num,
          @Query("uid") Long uid,
          @Query("type") Integer type,
          @Query("eventid") Long eventid
  
  );

  /**
   * The nullable Long fields assistuid, contactuid, starttime and closetime are omitted when null,
   * while type and refeventid are primitives and always sent.
   */
  @FormUrlEncoded
  @POST("v1/persch")
  Call<Schedule> addPersonSchedule(
          @FieldMap Map<String, String> params,
          @Field("type") int type,
          @Field("uid") Long uid,
          @Field("extdata") String extdata,
          @Field("assistuid") Long assistuid,
          @Field("contactuid") Long contactuid,
          @Field("starttime") Long starttime,
          @Field("closetime") Long closetime,
          @Field("topic") String topic,
          @Field("summary") String summary,
          @Field("refeventid") long refeventid
  );

  /**
   * Unlike addPersonSchedule, starttime and closetime are primitive longs here and are always
   * sent; id is a boxed Long in the path and must not be null.
   */
  @FormUrlEncoded
  @POST("v1/persch/{id}")
  Call<Schedule> modifyPersonSchedule(
          @Path("id") Long id,
          @FieldMap Map<String, String> params,
          @Field("type") int type,
          @Field("uid") Long uid,
          @Field("extdata") String extdata,
          @Field("assistuid") Long assistuid,
          @Field("contactuid") Long contactuid,
          @Field("starttime") long starttime,
          @Field("closetime") long closetime,
          @Field("topic") String topic,
          @Field("summary") String summary,
          @Field("refeventid") long refeventid
  );

}
