/*
 * Loads a forecast from the app API and current weather from a separate weather API, each for one
 * location. The replies go to ForecastCallback and WeatherCallback. Each subscription is
 * registered by passing the result of subscribe straight to addSubscribe.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.WeatherContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

public class WeatherPresenter extends BasePresenter<WeatherContract.View> implements WeatherContract.Presenter {

    @Override
    public void loadForecast(String location, int startPage, int currentPage) {
        // startPage and currentPage go to getForecast unchanged. The reply passes through
        // handleResult before ForecastCallback sees it.
        addSubscribe(ApiClient.getAppApi().getForecast(location, startPage, currentPage)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ForecastCallback(this)));
    }

    @Override
    public void loadWeather(String location) {
        // The query names the location. There is no handleResult, because WeatherCallback takes
        // the bean as emitted.
        addSubscribe(ApiClient.getWeatherApi().getWeather("YOUR_WEATHER_APP_ID", "json", location)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new WeatherCallback(this)));
    }

}
