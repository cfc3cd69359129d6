/*
 * Posts one exhibitor record that ties a company to a booth at an event, with the common map sent
 * as form fields. Call<Void> discards the response body, so only the HTTP status is available.
 */
package cn.velravo.webexpo.butler.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ExhibitorService {

    @FormUrlEncoded
    @POST("v1/exhibitor")
    Call<Void> postExhibitor(@FieldMap Map<String, String> queryMap,
                                       @Field("eventid") long eventid,
                                       @Field("companyid") long companyid,
                                       @Field("boothid") String booth);
}
