/*
 * Declares the backend calls as Retrofit methods that return RxJava 1 Observables; nothing is sent
 * until an Observable is subscribed, and each subscription sends the request again. All paths are
 * relative with no leading '/', so they resolve below the base URL's path. Parameters go out in
 * four ways: query strings, form fields, multipart parts and a JSON body.
 */
package com.tornenor.wuxian.browser.net.http.api;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.model.http.response.bean.SuggestBean;
import com.tornenor.wuxian.browser.model.http.response.bean.TaskBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.bean.YahooWeatherCondition;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's own backend. Every answer is the MainResponse wrapper.
 */
public interface AppApi {

    /**
     * Form-encoded POST: each map entry becomes one field, and Retrofit rejects a null key or
     * value in the map.
     */
    @FormUrlEncoded
    @POST("app/account/name")
    Observable<MainResponse<UserBean>> updateAccountName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/amount/submit")
    Observable<MainResponse<String>> submitAmount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/amount/withdraw")
    Observable<MainResponse<String>> withdraw(@FieldMap Map<String, String> params);

    @GET("app/amount/balance")
    Observable<MainResponse<String>> getBalance();

    /**
     * Paged by int offset and limit, unlike getList and getCommentList, which page by a long
     * index.
     */
    @GET("app/articles")
    Observable<MainResponse<List<ArticleBean>>> getArticleList(@Query("offset") int offset, @Query("limit") int pageSize);

    /**
     * Multipart upload: each map key names one part, and its RequestBody is sent as given, content
     * type included.
     */
    @Multipart
    @POST("app/user/avatar")
    Observable<MainResponse<String>> uploadAvatar(@PartMap Map<String, RequestBody> photos);

    @FormUrlEncoded
    @POST("app/user/profile")
    Observable<MainResponse<UserBean>> updateProfile(@FieldMap Map<String, String> params);

    /**
     * Pages by a long index rather than an offset, matching the long index taken by the comment
     * and list presenters' loadNext and loadPrevious.
     */
    @GET("app/comments")
    Observable<MainResponse<List<CommentBean>>> getCommentList(@Query("index") long index, @Query("limit") int pageSize);

    /**
     * Retrofit URL-encodes itemId into the path, so a '/' inside it cannot add path segments.
     */
    @GET("app/comments/{item}")
    Observable<MainResponse<List<CommentBean>>> getComments(@Path("item") String itemId);

    @FormUrlEncoded
    @POST("app/feedback")
    Observable<MainResponse<Integer>> submitFeedback(@FieldMap Map<String, String> params);

    @GET("app/items/{id}")
    Observable<MainResponse<ArticleBean>> getItem(@Path("id") int id);

    @GET("app/items")
    Observable<MainResponse<List<ArticleBean>>> getList(@Query("index") long index, @Query("limit") int pageSize);

    @FormUrlEncoded
    @POST("app/user/openid")
    Observable<MainResponse<UserBean>> bindOpenId(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/user/phone")
    Observable<MainResponse<UserBean>> verifyPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/user/phone/code")
    Observable<MainResponse<String>> sendCode(@FieldMap Map<String, String> params);

    /**
     * QueryMap: every entry becomes a query parameter, so these values travel in the URL.
     */
    @GET("app/signed/user")
    Observable<MainResponse<UserBean>> getSignedData(@QueryMap Map<String, String> params);

    /**
     * A POST with no body; the parameters go in the query string, as with getSignedData.
     */
    @POST("app/signed/request")
    Observable<MainResponse<String>> submitSignedRequest(@QueryMap Map<String, String> params);

    /**
     * full goes out as true or false; a null url drops that parameter, since Retrofit omits null
     * query values.
     */
    @GET("app/page")
    Observable<MainResponse<ArticleBean>> requestWithFlag(@Query("full") boolean full, @Query("url") String url);

    /**
     * Same path as getSuggestionPage; this form sends next as an int and no limit, leaving the
     * page size to the server.
     */
    @GET("app/suggestions")
    Observable<MainResponse<List<CommentBean>>> getSuggestions(@Query("url") String url, @Query("next") int next);

    @GET("app/suggestions")
    Observable<MainResponse<List<CommentBean>>> getSuggestionPage(@Query("url") String url, @Query("next") long next,
            @Query("limit") int pageSize);

    /**
     * Two DELETE forms on the suggestions path, by id in the path or by url in the query; both
     * answer with a SuggestBean.
     */
    @DELETE("app/suggestions/{id}")
    Observable<MainResponse<SuggestBean>> deleteSuggestion(@Path("id") String id);

    @DELETE("app/suggestions")
    Observable<MainResponse<SuggestBean>> removeSuggestion(@Query("url") String url);

    /**
     * Form POST to the path the GETs read; Retrofit leaves a null url or data field out of the
     * form.
     */
    @FormUrlEncoded
    @POST("app/suggestions")
    Observable<MainResponse<SuggestBean>> updateSuggestion(@Field("url") String url, @Field("data") String data);

    /**
     * Integer values are sent as their decimal strings.
     */
    @GET("app/tasks")
    Observable<MainResponse<List<TaskBean>>> getTaskList(@QueryMap Map<String, Integer> params);

    @GET("app/user")
    Observable<MainResponse<UserBean>> getUserInfo();

    /**
     * The UserBean is serialized to JSON by the Gson converter, since the scalars converter does
     * not handle it; the same holds for the update and bind calls below.
     */
    @POST("app/user/create")
    Observable<MainResponse<UserBean>> createAccount(@Body UserBean user);

    @POST("app/user/update")
    Observable<MainResponse<UserBean>> updateAccount(@Body UserBean user);

    @POST("app/user/bind")
    Observable<MainResponse<UserBean>> bindAccount(@Body UserBean user);

    @GET("app/videos/{id}")
    Observable<MainResponse<ArticleBean>> getVideoItem(@Path("id") int id);

    /**
     * Offset paging, as in getArticleList.
     */
    @GET("app/videos")
    Observable<MainResponse<List<ArticleBean>>> getVideoList(@Query("offset") int offset, @Query("limit") int pageSize);

    /**
     * Paged by start and page, the same pair that WeatherContract's loadForecast takes; the answer
     * is the list of day conditions.
     */
    @GET("app/forecast")
    Observable<MainResponse<List<YahooWeatherCondition>>> getForecast(@Query("location") String location,
            @Query("start") int startPage, @Query("page") int currentPage);
}
