/*
 * Wraps the single condition object of an observation. getCondition returns null when none was
 * set.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

public class YahooWeatherObservation {
    private YahooWeatherCondition condition;

    public YahooWeatherCondition getCondition() {
        return condition;
    }

    public void setCondition(YahooWeatherCondition condition) {
        this.condition = condition;
    }
}
