/*
 * Retrofit endpoints to search booth orders, to search the potential exhibitors of an event and to
 * delete an order.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.BaseListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderService {

  /**
   * status is a nullable Integer and is dropped when null; eventid, start, num and forcorp are
   * primitives and always sent.
   */
  @GET("v1/search/bthorder")
  Call<BaseListResponse<BoothOrder>> searchBoothOrder(@QueryMap Map<String, String> params,
                                                      @Query("eventid") long eventid,
                                                      @Query("word") String word,
                                                      @Query("status") Integer status,
                                                      @Query("start") int start,
                                                      @Query("num") int num,
                                                      @Query("forcorp") int forcorp);

  /**
   * Takes no paging parameters; the reply uses the same BaseListResponse wrapper with Exhibitor
   * items.
   */
  @GET("v1/search/potential/exhibitor")
  Call<BaseListResponse<Exhibitor>> searchPotentialExhibitor(@QueryMap Map<String, String> params,
                                                             @Query("eventid") long eventid,
                                                             @Query("word") String word);

  /**
   * orderid is a boxed Long used in the path, and Retrofit rejects a null path value, so callers
   * must pass an id.
   */
  @DELETE("v1/order/{orderid}")
  Call<BaseResponse> deleteOrder(@Path("orderid") Long orderid, @QueryMap Map<String, String> params);

}
