/*
 * Top-level weather response with a location and the current observation, the latter read from the
 * JSON key current_observation. Either one is null when its key is missing.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;

public class YahooWeatherBean {
    private YahooWeatherLocation location;
    @SerializedName("current_observation")
    private YahooWeatherObservation currentObservation;

    public YahooWeatherObservation getCurrentObservation() {
        return currentObservation;
    }

    public YahooWeatherLocation getLocation() {
        return location;
    }

    public void setCurrentObservation(YahooWeatherObservation currentObservation) {
        this.currentObservation = currentObservation;
    }

    public void setLocation(YahooWeatherLocation location) {
        this.location = location;
    }
}
