/*
 * Retrofit endpoints for an event's checkpoints. They list checkpoints, create one, or update one
 * by id. Each call takes the caller's common map plus eventid. Listing sends the map as URL query
 * parameters, while the two POSTs send it as form fields next to name.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.butler.model.CheckPoint;
import cn.velravo.webexpo.model.ListResult;

import com.google.gson.JsonElement;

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

public interface CheckInService {

    /**
     * Gson parses the response body into ListResult<CheckPoint>.
     */
    @GET("v1/event/chkpoint/listing")
    Call<ListResult<CheckPoint>> getCheckPointList(@QueryMap Map<String, String> queryMap,
                                                   @Query("eventid") long eventid);

    @FormUrlEncoded
    @POST("v1/event/chkpoint")
    Call<JsonElement> createCheckPoint(@FieldMap Map<String, String> queryMap,
                                       @Field("eventid") long eventid,
                                       @Field("name") String name);

    /**
     * Same form as createCheckPoint, but checkpointid fills the path segment, so the target
     * checkpoint is picked by URL, not by a form field.
     */
    @FormUrlEncoded
    @POST("v1/event/chkpoint/{checkpointid}")
    Call<JsonElement> setCheckPoint(@Path("checkpointid") long checkpointid,
                                    @FieldMap Map<String, String> queryMap,
                                     @Field("eventid") long eventid,
                                     @Field("name") String name);
}
