/*
 * Declares a Retrofit POST endpoint that checks in an emergency code for an event, sending the
 * header map, event id and code as query parameters.
 */
package cn.velravo.webexpo.assistant.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AssistantService {

    @POST("/v1/emergcode/chkin")
    Call<String> checkinEmergencyCode(@QueryMap Map<String, String> headerMap, @Query("eventid") long eventId, @Query("code") String code);
}
