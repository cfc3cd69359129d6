/*
 * Retrofit endpoints to page through, create and modify advertisements. The create and modify
 * calls share the same three form fields and differ only in the path id. Both put the shared
 * parameter map into the form body rather than the query string.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.butler.model.Advertise;
import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AdvertiseService {

  /**
   * start and num control paging; a null adkey is left out of the URL by Retrofit.
   */
  @GET("v1/ad/listing")
  Call<ListResult<Advertise>> getAdvertiseList(
          @QueryMap Map<String, String> params,
          @Query("start") int start,
          @Query("num") int num,
          @Query("adkey") String adkey
  );

  @FormUrlEncoded
  @POST("v1/ad")
  Call<Advertise> addAdvertise(
          @FieldMap Map<String, String> params,
          @Field("title") long title,
          @Field("linkurl") String linkurl,
          @Field("filecover") String filecover
  );

  /**
   * Takes the same fields as addAdvertise, plus the advertisement id in the path.
   */
  @FormUrlEncoded
  @POST("v1/ad/{id}")
  Call<Advertise> modifyAdvertise(
          @Path("id") long id,
          @FieldMap Map<String, String> params,
          @Field("title") long title,
          @Field("linkurl") String linkurl,
          @Field("filecover") String filecover
  );

}
