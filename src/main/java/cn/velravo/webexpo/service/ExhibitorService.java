/*
 * Declares one Retrofit endpoint that lists the exhibitor applications of an event and returns
 * them wrapped in a ListResult.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ExhibitorService {


  @GET("v1/exhibitor/application/listing")
  Call<ListResult<Exhibitor>> getApplicationList(
          @QueryMap Map<String, String> params,
          @Query("eventid") long eventid
  );


}
