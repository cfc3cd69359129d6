/*
 * Retrofit endpoints for membership: member application forms, member listings and follow-ups,
 * potential members, and reading or saving the current member record. Every call takes a shared
 * parameter map that is sent in the query string. The POST calls send their own fields in the form
 * body. Listings come back as a BaseListResponse of the matching model.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.butler.model.MemberOrder;
import cn.velravo.webexpo.butler.model.MemberPerson;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.util.BaseListResponse;

import java.util.Map;

import network.user.model.Person;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MemberService {

  /**
   * The form fields carry the applicant's details; the shared map stays in the query string and is
   * not part of the body.
   */
  @FormUrlEncoded
  @POST("v1/form/member")
  Call<MemberPerson> applyFormMember(@QueryMap Map<String, String> params, @Field("type") int type, @Field("title") String title,
                                     @Field("realname") String realname, @Field("cellphone") String cellphone,
                                     @Field("wechat") String wechat, @Field("corpname") String corpname,
                                     @Field("memo") String memo, @Field("corptype") String corptype);

  @GET("v1/form/member/listing")
  Call<BaseListResponse<MemberPerson>> getFormMemberList(@QueryMap Map<String, String> params,
                                                         @Query("num") int num, @Query("start") int start);

  /**
   * This method and the overload below both call v1/member/listing; Java tells them apart by their
   * parameter lists, and they parse the reply into different item types.
   */
  @GET("v1/member/listing")
  Call<BaseListResponse<MemberOrder>> getMemberListing(@QueryMap Map<String, String> params,
                                                       @Query("status") int status, @Query("num") int num, @Query("start") int start);

  @GET("v1/member/follow")
  Call<BaseListResponse<MemberOrder>> getMemberFollowListing(@QueryMap Map<String, String> params,
                                                             @Query("num") int num, @Query("start") int start);

  /**
   * Takes filters but no paging parameters; every filter is a primitive, so each is always sent,
   * even when it is 0, and memberStatus and salesUid go out under the names status and salesuid.
   */
  @GET("v1/member/listing")
  Call<BaseListResponse<Person>> getMemberListing(@QueryMap Map<String, String> params, @Query("paystatus") int paystatus, @Query("paysource") int paysource,
                                                               @Query("expired") long expired, @Query("status") int memberStatus,
                                                               @Query("salesuid") long salesUid, @Query("cuid") long cuid);

  @GET("v1/potential/member/listing")
  Call<BaseListResponse<PotentialPerson>> getPotentialMemberListing(@QueryMap Map<String, String> params,
                                                                    @Query("num") int num, @Query("start") int start);

  /**
   * Because a DELETE here carries no body, uid and type go in the query string.
   */
  @DELETE("v1/potential/member")
  Call<Person> deletePotentialMember(@QueryMap Map<String,String> params, @Query("uid") long uid, @Query("type") int type);

  /**
   * Counterpart of deletePotentialMember for the same uid and type, sent here as form fields.
   */
  @FormUrlEncoded
  @POST("v1/potential/member")
  Call<MemberPerson> setPotentialMember(@QueryMap Map<String,String> params, @Field("uid") long uid, @Field("type") int type);

  @GET("v1/member")
  Call<MemberOrder> getMember(@QueryMap Map<String, String> params);

  /**
   * The fields map makes up the whole form body, so the caller chooses which member fields to
   * send; params stays in the query string.
   */
  @FormUrlEncoded
  @POST("v1/member")
  Call<MemberOrder> setMember(@QueryMap Map<String, String> params, @FieldMap Map<String, String> fields);
}
