/*
 * Retrofit endpoints to create promo codes, search notes, shorten a link and clone a person to an
 * organization. The shortening call takes a full URL from the caller. The other calls send the
 * shared parameter map as form fields or query parameters.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.ShortLink;

import java.util.ArrayList;
import java.util.Map;

import network.user.model.Person;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ButlerService {

  /**
   * 创建促销码
   */
  @FormUrlEncoded
  @POST("v1/promos")
  Call<Promos> createPromos(
          @FieldMap Map<String, String> params,
          @Field("ticketids") String ticketids,
          @Field("title") String title,
          @Field("discount") long discount,
          @Field("maxnum") long maxnum,
          @Field("effecttime") long effecttime,
          @Field("expiretime") long expiretime,
          @Field("status") Integer status,
          @Field("assignuid") long assignuid,
          @Field("memo") String memo
  );

  /**
   * Searches notes by word, with paging by start and num; the map entries join the query string.
   */
  @GET("v1/search/notes")
  Call<ListResult<Note>> getSearchNotes(
          @QueryMap Map<String, String> params,
          @Query("word") String word,
          @Query("start") int start,
          @Query("num") int num
  );

  @GET
  Call<ArrayList<ShortLink>> getShortLink(@Url String url, @Query("source") Long source, @Query("url_long") String url_long);

  /**
   * The leading slash makes this path resolve from the host root and drops any path segment of the
   * base URL; uid and orgid go in the form body together with the map entries.
   */
  @POST("/v1/person/cloneto")
  @FormUrlEncoded
  Call<Person> cloneToUid(
          @FieldMap Map<String, String> params,
          @Field("uid") long uid,
          @Field("orgid") long orgid);

}
