package cn.velravo.webexpo.butler.service

import cn.velravo.webexpo.butler.model.BoothArea
import cn.velravo.webexpo.butler.model.Feedback
import cn.velravo.webexpo.butler.model.Worker
import cn.velravo.webexpo.model.ListResult
import cn.velravo.webexpo.model.ResponseResult

import network.user.model.Person

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every option map is sent as extra query or form parameters next to the explicit ones. Retrofit
 * adds both, so a key such as eventid repeated in option is sent twice rather than replaced.
 * deleteProduct passes its ids as query parameters because it has no body. getPersonDetail returns
 * a bare Person, unlike the others, which return ResponseResult or ListResult. Create and update
 * send the same fields; update also takes the area id in the path.
 */
interface ButlerService {

    /**
     * 删除产品

     * @param option
     * *
     * @param id
     * *
     * @return
     */
    @DELETE("v1/product")
    fun deleteProduct(@QueryMap option: Map<String, String>, @Query("id") id: Long, @Query("eventid") eventid: Long): Call<ResponseResult>

    /**
     * 查询展位区数据

     * @param option
     * *             snapkey: 时间戳， 如果传递此参数，则忽略num和start参数， 评论数据从服务器最新数据起始，number为采集数量
     * *             end: 查询展位区结束日期, yyyyMMdd
     * *             spec: 规格 0 全部， 1 动态规格， 2 标准展位
     * *             num: 查询数量
     * *             start: 查询起始索引
     * *             eventid: 当前展会ID
     * *             regionid: 筛选指定展位区ID
     * *             seat: 筛选搜索展位号包含

     * @return
     */
    @GET("v1/bthorder/region/listing")
    fun getBoothAreaList(@QueryMap option: Map<String, String>, @Query("eventid") eventid: Long): Call<ListResult<BoothArea>>

    /**
     * 创建展位区

     * @param option
     * @param name
     * @param summary
     * @param eventid
     * @return
     */

    @FormUrlEncoded
    @POST("v1/bthorder/region")
    fun createBoothArea(@FieldMap option: Map<String, String>, @Field("name") name: String, @Field("summary") summary: String, @Field("eventid") eventid: Long): Call<ResponseResult>

    /**
     * 修改展位区

     * @param option
     * @param id
     * @param name
     * @param summary
     * @param eventid
     * @return
     */
    @FormUrlEncoded
    @POST("v1/bthorder/region/{id}")
    fun updateBoothArea(@FieldMap option: Map<String, String>, @Path("id") id: Long, @Field("name") name: String, @Field("summary") summary: String, @Field("eventid") eventid: Long): Call<ResponseResult>

    /**
     * 用户反馈数据查询
     * @param option
     * *
     * @param num : 分页截取内容数量
     * *
     * @param start  : 分页截取起始索引
     */
    @GET("v1/feedback/listing")
    fun getFeedbackList(@QueryMap option: Map<String, String>, @Query("num") number: Int, @Query("start") start: Int): Call<ListResult<Feedback>>

    /**
     * 获取指定会员资料

     * @param option
     * *
     * @param id
     * *
     * @return
     */
    @GET("v1/person/{id}")
    fun getPersonDetail(@QueryMap option: Map<String, String>, @Path("id") id: Long): Call<Person>

    /**
     * 以会员的身份获取会员相关的组织者、团队成员数据
     *
     * @param option
     * @return
     */
    @GET("v1/organization/staff/listing")
    fun getOrganizationStaffList(@QueryMap option: Map<String, String>): Call<ListResult<Worker>>
}
