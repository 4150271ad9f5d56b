/*
 * Watches a forecast request for a WeatherPresenter and hands the list of YahooWeatherCondition
 * days to showForecast. API errors go to showForecastError, a forecast-specific entry, with their
 * code and display message, not to a shared showError.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.WeatherContract;
import com.tornenor.wuxian.browser.model.http.response.bean.YahooWeatherCondition;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Hands the forecast days to the view.
 */
class ForecastCallback extends BaseObserver<List<YahooWeatherCondition>> {

    final WeatherPresenter presenter;

    ForecastCallback(WeatherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showForecastError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(List<YahooWeatherCondition> days) {
        presenter.getView().showForecast(days);
    }
}
