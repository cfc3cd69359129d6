/*
 * Declares Retrofit endpoints to sign in and to record an offline account recharge; each call
 * takes a shared parameter map that is added to the query string.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.SignIn;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AccountService {

  /**
   * The username and password are sent as URL query parameters next to the map entries, and the
   * reply is deserialized into SignIn.
   */
  @GET("v1/auth/signin")
  Call<SignIn> signIn(@QueryMap Map<String, String> params, @Query("username") String username, @Query("password") String password);

  /**
   * userid goes in the path and the map in the query string, while only amount goes in the form
   * body; the Void result means the reply body is not read.
   */
  @FormUrlEncoded
  @POST("v1/account/recharge/offline/{userid}")
  Call<Void> recharge(@Path("userid") long userid, @QueryMap Map<String, String> params, @Field("amount") int amount);

}
