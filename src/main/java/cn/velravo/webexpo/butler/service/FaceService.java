/*
 * Retrofit calls for the face API, reached through QualefenConfig.sFaceService. They fetch an
 * access token, upload a face image, and add a person with media parts. Each response is the
 * Qualefen envelope, so callers check ret before reading data.
 */
package cn.velravo.webexpo.butler.service;

import cn.velravo.webexpo.butler.model.qualefen.Qualefen;
import cn.velravo.webexpo.butler.model.qualefen.Image;
import cn.velravo.webexpo.butler.model.qualefen.PersonId;
import cn.velravo.webexpo.butler.model.qualefen.Token;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FaceService {

    /**
     * Interface fields are implicitly public static final; getQueryMap copies appid and corpid
     * into every request it builds.
     */
    String appid = "YOUR_APP_ID";
    String corpid = "YOUR_CORP_ID";
    String secret = "YOUR_SECRET";

    /**
     * 获取 Token
     */
    @GET("v1/auth/get_token")
    Call<Qualefen<Token>> getToken(@QueryMap Map<String, String> queryMap,
                                     @Query("grant_type") String grant_type,
                                     @Query("secret") String secret);

    /**
     * 上传人脸
     * @param action 行为，默认为default
     *                  default:convert2jpg,resize300    图片格式转换、图片大小调整
     */
    @FormUrlEncoded
    @Headers("Content-Type: multipart/form-data")
    @POST("v1/media/image_upload")
    Call<Qualefen<Image>> uploadFace(@FieldMap Map<String, String> queryMap,
                                          @Field("action") String action,
                                          @Field("content") String content);

    /**
     * 添加人员
     */
    @Multipart
    @POST("v1/person/add_person")
    Call<Qualefen<PersonId>> addPerson(@QueryMap Map<String, String> queryMap,
                                       @Query("person") String person,
                                       @Part List<MultipartBody.Part> mediaList);
}
