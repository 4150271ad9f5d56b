/*
 * Single GET for the categories of a country and language; apiKey is sent as a plain query
 * parameter, and the answer is a wrapped list of JcCateItemBean rather than a CategoryBean.
 */
package com.tornenor.wuxian.browser.net.http.api;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.JcCateItemBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The categories service: the news categories of a country and language.
 */
public interface CategoryApi {

    @GET("category/categories")
    Observable<MainResponse<List<JcCateItemBean>>> getCategories(@Query("apiKey") String apiKey,
            @Query("country") String country, @Query("language") String language);
}
