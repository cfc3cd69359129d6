/*
 * Two GET endpoints driven only by the shared parameter map: one lists organizations and the other
 * fetches app information.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.AppInfo;
import cn.velravo.webexpo.model.OrganizationList;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface OrganizationService {

  @GET("v1/organization/listing")
  Call<OrganizationList> getOrganazationListing(@QueryMap Map<String,String> params);

  @GET("v1/app/")
  Call<AppInfo> getApp(@QueryMap Map<String,String> params);

}
