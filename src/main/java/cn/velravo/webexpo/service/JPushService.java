/*
 * Two form-encoded POST calls whose full URL is given on each call: one runs a paged query and the
 * other registers a device under a company id; both return a raw JsonElement.
 */
package cn.velravo.webexpo.service;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface JPushService {

  @FormUrlEncoded
  @POST
  Call<JsonElement> postQuery(@Url String url, @Field("page") int page, @Field("pageNo") int total, @Field("companyId") long companyId);

  @FormUrlEncoded
  @POST
  Call<JsonElement> registDevice(@Url String url, @Field("deviceId") String deviceId, @Field("deviceType") int deviceType, @Field("companyId") long companyId);

}
