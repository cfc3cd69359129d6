/*
 * Retrofit endpoints to look up, edit, badge, delete and re-notify admissions. A lookup finds an
 * admission by ticket number, by event plus external number, or by id. The edit, badge, delete and
 * notice calls address the admission by its id in the path. Every method also takes a parameter
 * map that is sent as query parameters.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.BaseResponse;

import java.util.Map;

import network.user.model.Admission;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AdmissionService {

  /**
   * The ticket number goes out as the ticketno query parameter, and the reply maps to the same
   * Admission type as the other lookups.
   */
  @GET("v1/admission")
  Call<Admission> getAdmission(@QueryMap Map<String, String> params, @Query("ticketno") long ticketno
  );

  /**
   * The external number is sent together with the event id, both as query parameters.
   */
  @GET("v1/admission/ext")
  Call<Admission> getExtAdmission(@QueryMap Map<String, String> params, @Query("eventid") long eventid, @Query("extno") String extno
  );

  /**
   * Here the id is in the path, unlike the two lookups above, which pass their keys as query
   * parameters.
   */
  @GET("v1/admission/{uid}")
  Call<Admission> getAdmissionById(@QueryMap Map<String, String> params, @Path("uid") long uid
  );

  /**
   * 证件照：
   *      MultipartBody.Part bodyFile 视为 MultiPart 数据，且 name 的值在 MultipartBody.Part 内部定义；
   */
  @Multipart
  @POST("v1/admission/person/{admissionid}")
  Call<Admission> updatePersonAdmission(
          @Path("admissionid") long admissionid,
          @QueryMap Map<String, String> params,
          @Part MultipartBody.Part bodyFile,
          @Query("realname") String realname,
          @Query("cellphone") String cellphone,
          @Query("company") String company,
          @Query("title") String title,
          @Query("email") String email
  );

  /**
   * admissionid is in the path and the map stays in the query string, while eventid and uid travel
   * as form fields in the body.
   */
  @FormUrlEncoded
  @POST("v1/admission/badge/{admissionid}")
  Call<BaseResponse> updateBadge(
          @Path("admissionid") long admissionid,
          @QueryMap Map<String, String> params,
          @Field("eventid") long eventid,
          @Field("uid") long uid
  );

  /**
   * A DELETE carries no body here, so everything except the path id goes in the query string.
   */
  @DELETE("v1/admission/{admissionid}")
  Call<BaseResponse> deleteAdmission(@Path("admissionid") long admissionid, @QueryMap Map<String, String> params);

  /**
   * This POST has no body annotations, so only the path id and the query map are sent.
   */
  @POST("v1/admission/notice/{admissionid}")
  Call<BaseResponse> resendNoticeSms(@Path("admissionid") long admissionid, @QueryMap Map<String, String> params);

}
