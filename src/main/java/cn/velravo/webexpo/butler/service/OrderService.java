/*
 * Creates an order from form fields: the common map, a user memo, an int type, a phone number, a
 * real name, and goods as one string. Gson parses the reply as an Order.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.model.Order;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {

    @FormUrlEncoded
    @POST("v1/order")
    Call<Order> createOrder(@FieldMap Map<String, String> queryMap,
                                  @Field("usermemo") String usermemo,
                                  @Field("type") int type,
                                  @Field("cellphone") String cellphone,
                                  @Field("realname") String realname,
                                  @Field("goods") String goods);
}
