/*
 * Builds the one shared Retrofit client for the face API and the common parameters its calls need.
 * Static fields initialise top to bottom, so the base URL, then the HTTP client, then the Retrofit
 * instance, then sFaceService each find the one before them ready.
 */
package cn.velravo.webexpo.butler.model.qualefen;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.service.FaceService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 人脸服务的 Retrofit 配置与公共请求参数
 */
public class QualefenConfig {

    /**
     * Read once at class load; the default ends with a slash, which Retrofit requires of a base
     * URL, so an override must end with one too.
     */
    private static final String BASE_URL = System.getProperty("webexpo.face.url", "http://dev-openapi.qualefen.com/");

    // 请求中带有 secret 与 access_token，不记录请求内容
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.NONE))
            .build();

    /**
     * Must stay below httpClient: static fields run in order, and a null client makes
     * Retrofit.Builder.client throw.
     */
    private static Retrofit retrofit = genericRetrofit();

    public static FaceService sFaceService = retrofit.create(FaceService.class);

    public static Retrofit genericRetrofit() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_URL)
                .client(httpClient)
                .build();
    }

    public static Map<String, String> getQueryMap() {
        // A fresh map on each call, so one caller's added entries never leak into another request.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("appid", FaceService.appid);
        // A request built before WebExpoApplication.sBaoToken is set goes out without
        // access_token.
        if (WebExpoApplication.sBaoToken != null){
            queryMap.put("access_token", WebExpoApplication.sBaoToken);
        }
        queryMap.put("corpid", FaceService.corpid);
        // Unix time in whole seconds as text: 12345678 ms gives "12345".
        queryMap.put("ctime", System.currentTimeMillis() / 1000 + "");
        return queryMap;
    }
}
