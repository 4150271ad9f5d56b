/*
 * A single city name, read through getCity, with no setter.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * Part of the weather answer: the place it is for.
 */
public class YahooWeatherLocation {

    private String city;

    public String getCity() {
        return city;
    }
}
