/*
 * Current weather and the forecast are requested separately by location, and each has its own
 * success and error callbacks; the forecast is paged by a start page and a current page, and only
 * its error carries a code.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.YahooWeatherBean;
import com.tornenor.wuxian.browser.model.http.response.bean.YahooWeatherCondition;

import java.util.List;

public interface WeatherContract {

    interface View {
        void showWeather(YahooWeatherBean weather);

        void showWeatherError(String message);

        void showForecast(List<YahooWeatherCondition> days);

        void showForecastError(int code, String message);
    }

    interface Presenter {
        void loadForecast(String location, int startPage, int currentPage);

        void loadWeather(String location);
    }
}
