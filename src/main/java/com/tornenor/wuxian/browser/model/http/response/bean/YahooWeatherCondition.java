/*
 * Only text is readable; temperature is an int with no getter.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * Part of the weather answer: the weather of one day, as text and temperature.
 */
public class YahooWeatherCondition {

    private String text;
    private int temperature;

    public String getText() {
        return text;
    }
}
