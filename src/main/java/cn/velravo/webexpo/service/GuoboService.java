/*
 * Retrofit endpoints to create an order and to query a car fee from a URL the caller supplies.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.activity.PoolCostActivity;
import cn.velravo.webexpo.model.Order;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GuoboService {

  /**
   * amount and dealamount are sent as strings, and the entries of the shared map join the form
   * body.
   */
  @FormUrlEncoded
  @POST("v1/order")
  Call<Order> createOrder(
          @FieldMap Map<String, String> params,
          @Field("goods") String goods,
          @Field("type") int type,
          @Field("cellphone") String cellphone,
          @Field("realname") String realname,
          @Field("amount") String amount,
          @Field("dealamount") String dealamount,
          @Field("subject") String subject,
          @Field("summary") String summary
  );

  @Headers({"Accept:application/json", "Content-Type:application/json"})
  @POST
  Call<JsonElement> queryCarFee(@Url String url,
                                @Body PoolCostActivity.PoolBody body);

}
