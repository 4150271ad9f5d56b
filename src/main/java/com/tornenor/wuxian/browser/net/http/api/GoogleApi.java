/*
 * Both calls return Observable<String>, so the scalars converter hands back the raw body, and the
 * caller must skip the leading line before parsing it. getTrends also sets the User-Agent header
 * on each call.
 */
package com.tornenor.wuxian.browser.net.http.api;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The autocomplete and trends service: raw bodies behind their ")]}'," line. id is the caller's
 * identifier (device id and user agent).
 */
public interface GoogleApi {

    @GET("google/autocomplete")
    Observable<String> getAutoComplete(@Query("q") String keyword, @Query("id") String id, @Query("tz") String tz);

    @GET("google/trends")
    Observable<String> getTrends(@Query("id") String id, @Query("tz") String tz,
            @Header("User-Agent") String userAgent);
}
