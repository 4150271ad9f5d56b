/*
 * Turns a trending-searches reply, received as a raw string, into HotWordsBean objects for the
 * view. onNext parses the JSON with Gson into GoogleTrendsHotWords, copies each search title in
 * order into a new bean, and shows the resulting list. Errors go to showHotWordsError with the
 * error's message.
 */
package com.tornenor.wuxian.browser.feed;

import com.google.gson.Gson;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.GoogleTrendsHotWords;
import com.tornenor.wuxian.browser.model.http.response.bean.GoogleTrendsHotWordsSearchItem;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

class HotWordsCallback extends BaseObserver<String> {

    final HotWordsPresenter presenter;

    HotWordsCallback(HotWordsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showHotWordsError(apiError.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(String body) {
        // strip the anti-JSON-hijacking prefix before parsing
        String response = body.replace(")]}',\n", "");
        Gson gson = new Gson();
        GoogleTrendsHotWords googleTrendsHotWords = gson.fromJson(response, GoogleTrendsHotWords.class);
        List<HotWordsBean> hotWords = new ArrayList<>();
        List<GoogleTrendsHotWordsSearchItem> searches = googleTrendsHotWords.getmDefault().getSearches();
        // Only the titles are kept. A search list of size zero yields an empty list, and that
        // empty list is still passed to the view.
        for (int i = 0; i < searches.size(); i++) {
            HotWordsBean bean = new HotWordsBean();
            bean.setWord(searches.get(i).getTitle());
            hotWords.add(bean);
        }
        presenter.getView().showHotWords(hotWords);
    }
}
