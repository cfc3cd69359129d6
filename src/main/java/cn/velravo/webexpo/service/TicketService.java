/*
 * Retrofit endpoint that fetches one promotion's details by ID, sending the shared query map plus
 * a code parameter.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.Promos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TicketService {

    @GET( "v1/promos/{promos_id}" )
    Call<Promos> getPromosDetail( @QueryMap Map<String, String> queryMap, @Path( "promos_id" ) String promosId, @Query( "code" ) String code);
}
