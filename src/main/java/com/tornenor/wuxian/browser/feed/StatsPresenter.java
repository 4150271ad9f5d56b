/*
 * Sends usage reports and loads shared feed data for a StatsView. It reports exposures, reading
 * time and the chosen category, and it loads category articles, categories, channels and red
 * points. Each call subscribes through addSubscribe. reportExpose and reportDuration ignore both
 * the response and any failure. Category loading hands off to CategorySubscriber, which may call
 * loadCategories again with us/en. Red-point loading reads a time that RedpointSubscriber writes
 * on success.
 */
package com.tornenor.wuxian.browser.feed;

import android.content.Context;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;
import com.tornenor.wuxian.browser.feed.contract.stats.StatsPresenterApi;
import com.tornenor.wuxian.browser.feed.contract.stats.StatsView;
import com.tornenor.wuxian.browser.model.http.response.bean.CommonResBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ExposeBean;
import com.tornenor.wuxian.browser.ad.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class StatsPresenter extends BasePresenter<StatsView> implements StatsPresenterApi {

    @Override
    public void reportExpose(String id, boolean sim, String simData) {
        // The id argument holds JSON; it is parsed into ExposeBean, whose id, ts and sign become
        // separate entries in the request map.
        ExposeBean exposeBean = JsonUtil.fromJson(id, ExposeBean.class);
        Map<String, String> map = new HashMap<>();

        map.put("id", exposeBean.getId());
        map.put("ts", Long.toString(exposeBean.getTs()));
        map.put("sign", exposeBean.getSign());
        // sim is sent as the text "true" or "false".
        map.put("sim", String.valueOf(sim));
        map.put("simdata", simData);

        addSubscribe(ApiClient.getMainApi().reportExpose(map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new BaseObserver<CommonResBean>() {
                    @Override
                    protected void onFailure(ApiError error) {

                    }

                    @Override
                    public void onNext(CommonResBean response) {

                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void loadFeed(String category, int offset, int page) {
        // offset and page are passed on unchanged; this presenter keeps no paging state of its
        // own, so the caller tracks the position.
        addSubscribe(ApiClient.getMainApi().getCategoryArticles(category, offset, page)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new CategoryArticlesSubscriber(this)));
    }


    @Override
    public void reportDuration(String duration) {
        Map<String, String> map = new HashMap<>();
        map.put("duration", duration);

        addSubscribe(ApiClient.getMainApi().reportDuration(map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new BaseObserver<CommonResBean>() {
                    @Override
                    protected void onFailure(ApiError error) {

                    }

                    @Override
                    public void onNext(CommonResBean commonResBean) {

                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void loadCategories(String country, String language) {
        // country and language also go to CategorySubscriber, so it can tell whether this request
        // was already the us/en fallback.
        addSubscribe(ApiClient.getCategoryApi().getCategories("YOUR_CATEGORY_API_KEY", country, language)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new CategorySubscriber(this, country, language)));
    }

    @Override
    public void reportCategory(String category) {
        Map<String, String> map = new HashMap<>();
        map.put("category", category);

        // Unlike the other requests here, this one is not composed with handleResult, so
        // CategoryReportSubscriber gets the response without that transformer applied.
        addSubscribe(ApiClient.getMainApi().reportCategory(map)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new CategoryReportSubscriber(this)));
    }

    @Override
    public void loadChannels() {
        addSubscribe(ApiClient.getMainApi().getChannels()
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ChannelsSubscriber(this)));
    }

    @Override
    public void loadRedpoints(final Context context) {
        // The time, in seconds, saved by the last successful red-point fetch; RedpointSubscriber
        // updates it after each success.
        long ts = AppPreferences.getInstance(context).getRedpointTime();
        addSubscribe(ApiClient.getMainApi().getRedpoints(ts)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new RedpointSubscriber(this, context)));
    }
}
