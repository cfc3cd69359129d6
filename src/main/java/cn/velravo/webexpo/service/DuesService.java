/*
 * Retrofit endpoints that create and modify dues items. Both send name, summary and an integer
 * price as form fields merged with the shared parameter map, and both replies deserialize to a
 * BaseResponse wrapping Dues.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.Dues;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DuesService {

  @FormUrlEncoded
  @POST("v1/dues")
  Call<BaseResponse<Dues>> addDues(
          @FieldMap Map<String, String> params,
          @Field("name") String name,
          @Field("summary") String summary,
          @Field("price") int price
  );

  /**
   * Takes the same fields as addDues; the id in the path selects the dues item to change.
   */
  @FormUrlEncoded
  @POST("v1/dues/{id}")
  Call<BaseResponse<Dues>> modifyDues(
          @Path("id") long id,
          @FieldMap Map<String, String> params,
          @Field("name") String name,
          @Field("summary") String summary,
          @Field("price") int price
  );

}
