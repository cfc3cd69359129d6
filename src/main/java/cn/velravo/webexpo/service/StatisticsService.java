/*
 * Retrofit GET endpoints for event statistics, a wechat share poster and promo code listings; each
 * adds its own query parameters to the shared map.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.PostShareResult;
import cn.velravo.webexpo.model.PromosResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StatisticsService {

  @GET("v1/event/stats")
  Call<EventStats> getEventStatus(@QueryMap Map<String, String> params, @Query("eventid") long eventid);

  /**
   * uid and eventid are boxed, so either one is left out of the query when null.
   */
  @GET("v1/wechat/poster")
  Call<PostShareResult> getWechatPoster(@QueryMap Map<String, String> params, @Query("uid") Long uid, @Query("eventid") Long eventid);

  /**
   * assignuid is nullable and is omitted when null, while eventid is a primitive and always sent.
   */
  @GET("v1/promos/listing")
  Call<PromosResult> getPromosList(@QueryMap Map<String, String> params, @Query("assignuid") Long assignuid, @Query("eventid") long eventid);

  /**
   * A paged listing of an event's promos that can be searched by word; it returns the same
   * PromosResult type as getPromosList.
   */
  @GET("v1/event/promos/listing")
  Call<PromosResult> getEventPromosList(
          @QueryMap Map<String, String> params,
          @Query("eventid") Long eventid,
          @Query("start") int start,
          @Query("num") int num,
          @Query("word") String word
  );

}
