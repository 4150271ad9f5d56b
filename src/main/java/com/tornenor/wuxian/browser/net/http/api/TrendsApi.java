/*
 * Declares the trends endpoint. The body comes back as one String, so skipping the leading line
 * and parsing the rest is left to the caller.
 */
package com.tornenor.wuxian.browser.net.http.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The trends service: the trending searches of a country as the raw body, behind its ")]}'," line.
 */
public interface TrendsApi {

    @GET("trends/dailytrends")
    Observable<String> getHotWords(@Query("hl") String hl, @Query("tz") String tz, @Query("geo") String geo);
}
