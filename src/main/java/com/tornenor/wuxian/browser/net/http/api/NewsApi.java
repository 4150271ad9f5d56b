/*
 * Declares the news service's article query, plain and by tag. Both go to news/articles with the
 * same key, locale, paging, image and dedupe options. The answer is a MainResponse wrapping a list
 * of ArticleBean.
 */
package com.tornenor.wuxian.browser.net.http.api;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The news articles service. The page goes as limit, then offset, the order ArticlePresenter passes them.
 */
public interface NewsApi {

    /**
     * Booleans go out as "true" or "false" and ints in decimal. A null String argument leaves that
     * parameter out of the URL.
     */
    @GET("news/articles")
    Observable<MainResponse<List<ArticleBean>>> getArticles(@Query("apiKey") String apiKey,
            @Query("country") String country, @Query("language") String language,
            @Query("limit") int limit, @Query("offset") int offset,
            @Query("images") boolean images, @Query("excerpt") boolean excerpt,
            @Query("ratioW") int ratioW, @Query("ratioH") int ratioH, @Query("crop") String crop,
            @Query("dedupe") boolean dedupe);

    /**
     * Same path and parameter order as getArticles. The extra tag query parameter is all that
     * narrows the result.
     */
    @GET("news/articles")
    Observable<MainResponse<List<ArticleBean>>> getArticlesByTag(@Query("tag") String tag,
            @Query("apiKey") String apiKey,
            @Query("country") String country, @Query("language") String language,
            @Query("limit") int limit, @Query("offset") int offset,
            @Query("images") boolean images, @Query("excerpt") boolean excerpt,
            @Query("ratioW") int ratioW, @Query("ratioH") int ratioH, @Query("crop") String crop,
            @Query("dedupe") boolean dedupe);
}
