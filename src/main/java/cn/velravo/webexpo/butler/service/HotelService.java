/*
 * Lists rooms for one point of interest as ListResult<Hotel>. It sends the common query map plus
 * poiid as URL parameters.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HotelService {
    @GET("v1/room/listing")
    Call<ListResult<Hotel>> getHotelList(@QueryMap Map<String, String> queryMap,
                                        @Query("poiid") long id);
}
