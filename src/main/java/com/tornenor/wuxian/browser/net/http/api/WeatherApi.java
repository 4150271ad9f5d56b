/*
 * Declares the weather endpoint. appid, format and location go out as query parameters, and the
 * body is converted straight into a YahooWeatherBean, with no MainResponse wrapper to unwrap.
 */
package com.tornenor.wuxian.browser.net.http.api;

import com.tornenor.wuxian.browser.model.http.response.bean.YahooWeatherBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The weather service: the current weather at a place.
 */
public interface WeatherApi {

    @GET("weather/forecastrss")
    Observable<YahooWeatherBean> getWeather(@Query("appid") String appId, @Query("format") String format,
            @Query("location") String location);
}
