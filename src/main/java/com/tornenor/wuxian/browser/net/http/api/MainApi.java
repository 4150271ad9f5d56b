/*
 * Declares the main backend's HTTP endpoints, and Retrofit builds their implementation. Each
 * method returns an Observable that makes its request when subscribed. Most answers come in a
 * MainResponse wrapper, which RxTransformers.handleResult unwraps into its data or turns into an
 * ApiError. getViews and reportCategory answer with a bare bean and skip that step. Lists page by
 * offset and limit, and the report calls post form fields taken from a map.
 */
package com.tornenor.wuxian.browser.net.http.api;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CommonResBean;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ViewsResBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The main backend: article pages, search, the articles of a tag or a category, the comments of a
 * channel (topic), view counts, channels, red points and the reports.
 */
public interface MainApi {

    @GET("main/articles")
    Observable<MainResponse<ArticleResBean>> getArticles(@Query("offset") int offset, @Query("limit") int pageSize);

    @GET("main/views")
    Observable<ViewsResBean> getViews(@Query("id") int id);

    /**
     * The id fills the {id} segment, so channel "abc" is requested as main/channels/abc. The
     * answer is a plain list of comments, not an ArticleResBean.
     */
    @GET("main/channels/{id}")
    Observable<MainResponse<List<CommentBean>>> getChannelArticles(@Path("id") String channelId,
            @Query("offset") int offset, @Query("limit") int pageSize);

    @GET("main/search")
    Observable<MainResponse<ArticleResBean>> searchArticles(@Query("q") String query, @Query("locale") String locale,
            @Query("offset") int offset, @Query("limit") int pageSize);

    /**
     * FormUrlEncoded is what lets FieldMap send each map entry as one body field. Retrofit rejects
     * a FieldMap method that lacks it.
     */
    @FormUrlEncoded
    @POST("main/report/expose")
    Observable<MainResponse<CommonResBean>> reportExpose(@FieldMap Map<String, String> params);

    @GET("main/categories/{category}")
    Observable<MainResponse<ArticleResBean>> getCategoryArticles(@Path("category") String category,
            @Query("offset") int offset, @Query("limit") int pageSize);

    @FormUrlEncoded
    @POST("main/report/duration")
    Observable<MainResponse<CommonResBean>> reportDuration(@FieldMap Map<String, String> params);

    /**
     * Unlike the other two reports, this answer is not wrapped, so handleResult cannot be applied
     * to it.
     */
    @FormUrlEncoded
    @POST("main/report/category")
    Observable<CommonResBean> reportCategory(@FieldMap Map<String, String> params);

    @GET("main/channels")
    Observable<MainResponse<List<CategoryItemBean>>> getChannels();

    @GET("main/redpoints")
    Observable<MainResponse<RedpointsBean>> getRedpoints(@Query("ts") long ts);

    /**
     * Only an offset is sent, so the page size is left to the server.
     */
    @GET("main/tags/{tag}")
    Observable<MainResponse<ArticleResBean>> getTagArticles(@Path("tag") String tag, @Query("offset") int offset);
}
