package cn.velravo.webexpo.butler.service

import cn.velravo.webexpo.model.ListResult
import cn.velravo.webexpo.model.ResponseResult

import network.user.model.Admission

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Admission ApiService
 */
interface AdmissionService {

    /**
     * 激活门票入会

     * @param option
     * *
     * @param id 门票ID
     */
    @POST("v1/admission/activate/{admissionId}")
    @FormUrlEncoded
    fun activateAdmission(@FieldMap option: Map<String, String>, @Path("admissionId") id: Long): Call<ResponseResult>

    /**
     * 查询符合条件的门票列表, 可根据状态筛选

     * @param option 参数选项
     * *
     * @param scope  查询范围，在scope为1(活动)时，id参数为活动id
     * *
     * @param type   门票状态/类型：0 不筛选; 1 进会未激活门票; 2 进会已激活门票
     * *
     * @param id     当查询scope = 1时，id = 活动ID
     * *
     * @param chkin  当查询scope = 1时，chkin为活动签到状态：0 不限; 1 已签到; 2 未签到
     */
    @GET("v1/admission/listing")
    fun getAdmissionList(@QueryMap option: Map<String, String>, @Query("scope") scope: Int, @Query("type") type: Int?, @Query("eventid") id: Long, @Query("chkin") chkin: Int): Call<ListResult<Admission>>
}
