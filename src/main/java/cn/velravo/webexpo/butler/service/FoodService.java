/*
 * Lists food entries for one point of interest. It sends the common query map plus poiid and
 * parses the body as ListResult<Food>.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.model.Food;
import cn.velravo.webexpo.model.ListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FoodService {

    @GET("v1/food/listing")
    Call<ListResult<Food>> getFoodList(@QueryMap Map<String, String> queryMap,
                                            @Query("poiid") long id);
}
