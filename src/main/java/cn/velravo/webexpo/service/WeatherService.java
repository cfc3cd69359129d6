/*
 * Retrofit endpoints for weather data and a geographic lookup by longitude and latitude; both need
 * appid and key.
 */
package cn.velravo.webexpo.service;

import cn.velravo.webexpo.model.WeatherGeo;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {

    /**
     * Returns raw JSON, so the caller parses it. The key value is sent verbatim, so it must
     * already be percent-encoded.
     */
    @GET( "data/" )
    Call<JsonElement> getWeather( @Query( "areaid" ) String weatherKey, @Query( "type" ) String weatherType, @Query( "date" ) String dateStr,
                                      @Query( "appid" ) String appId, @Query( value = "key", encoded = true ) String key );

    @GET( "ag9n/" )
    Call<WeatherGeo> getWeatherGeo( @Query( "lon" ) double longitude, @Query( "lat" ) double latitude, @Query( "date" ) String dateStr,
                                    @Query( "appid" ) String appId, @Query( value = "key", encoded = true ) String key );
}
