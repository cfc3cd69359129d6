/*
 * Retrofit endpoints that grant members access to services and list the persons tied to a uid.
 * Each call adds the caller's option map to its form fields or query string, next to the typed
 * parameters.
 */
package cn.velravo.webexpo.butler.service

import cn.velravo.webexpo.model.ListResult
import cn.velravo.webexpo.model.ResponseResult

import network.user.model.Person

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * In shareTo, Retrofit sends each element of the pids and uids arrays as a repeated form field
 * with the same name.
 */
interface PermissionService {
    /**
     * 会员服务授权
     *
     * @param option
     * @param pids
     * @param uids
     * @param force
     * @return
     */
    @FormUrlEncoded
    @POST("v1/person/shareto")
    fun shareTo(@FieldMap option: Map<String, String>, @Field("pids") pids: Array<String>, @Field("uids") uids: Array<String>, @Field("force") force: Int): Call<ResponseResult>

    @GET("v1/person/services")
    fun getServices(@QueryMap option: Map<String, String>, @Query("uid") id: Long): Call<ListResult<Person>>

    }
