/*
 * Receives a weather bean and shows it on WeatherPresenter's view. An error's message goes to
 * showWeatherError instead, and completion does nothing.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.bean.YahooWeatherBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

class WeatherCallback extends BaseObserver<YahooWeatherBean> {

    final WeatherPresenter presenter;

    WeatherCallback(WeatherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showWeatherError(apiError.getMessage());

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(YahooWeatherBean weather) {
        // The bean is passed on as received, with no null check or conversion here.
        presenter.getView().showWeather(weather);
    }
}
