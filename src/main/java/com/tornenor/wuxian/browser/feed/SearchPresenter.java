/*
 * Drives a SearchView with three separate requests: paged article search, keyword suggestions and
 * trending words. Suggestions and trending words go to the API from ApiClient.getGoogleApi, each
 * with a device string built from AppPreferences. SuggestSubscriber and HotWordsSubscriber parse
 * those two results.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.feed.contract.search.SearchPresenterApi;
import com.tornenor.wuxian.browser.feed.contract.search.SearchView;
import com.tornenor.wuxian.browser.ad.AppPreferences;

/**
 * Paged article search. The result offset lives in offset, which ArticleFeedSubscriber advances for
 * each page received.
 */
public class SearchPresenter extends BasePresenter<SearchView> implements SearchPresenterApi {
    private static final int PAGE_SIZE = 10;
    /**
     * Package-visible so ArticleFeedSubscriber can advance it; only search resets it.
     */
    int offset = 0;

    @Override
    public void search(String query, String locale) {
        // A new query starts again from the first result, however many pages were loaded before.
        offset = 0;
        loadSearchResults(false, query, locale);
    }


    @Override
    public void searchMore(String query, String locale) {
        // Continues from the offset left by earlier pages, so query and locale should match the last
        // search call.
        loadSearchResults(true, query, locale);
    }

    private void loadSearchResults(final boolean isLoadMore, String query, String locale) {
        // search and searchMore both send the current offset and a page of 10; isLoadMore only
        // decides which view callbacks ArticleFeedSubscriber calls.
        addSubscribe(ApiClient.getMainApi().searchArticles(query, locale, offset, PAGE_SIZE)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ArticleFeedSubscriber(this, isLoadMore)));
    }

    @Override
    public void loadSuggestions(String keyword) {
        // Device id and user agent joined by a hyphen, for example "abc-xyz" from id abc and agent
        // xyz.
        String deviceId = AppPreferences.deviceId + "-" + AppPreferences.userAgent;
        addSubscribe(ApiClient.getGoogleApi().getAutoComplete(keyword, deviceId, "-480")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new SuggestSubscriber(this)));
    }

    @Override
    public void loadHotWords(String keyword, int uid, int sid) {
        String deviceId = AppPreferences.deviceId + "-" + AppPreferences.userAgent;
        addSubscribe(ApiClient.getGoogleApi().getTrends(deviceId, "-480", AppPreferences.userAgent)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HotWordsSubscriber(this)));
    }


    public static int getPageSize() {
        return PAGE_SIZE;
    }

}
