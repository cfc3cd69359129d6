/*
 * Declares one call that moves a person to an organization; orgid and uid are boxed, so each is
 * left out of the form body when null, and the reply is read as a Person.
 */
package cn.velravo.webexpo.service;

import java.util.Map;

import network.user.model.Person;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PersonService {

  @POST("v1/person/moveto")
  @FormUrlEncoded
  Call<Person> postMovePersonTo(
          @QueryMap Map<String, String> params,
          @Field("orgid") Long orgid,
          @Field("uid") Long uid
  );

}
