/*
 * Parses a trends response body with Gson and gives the view a list of HotWordsBean, one per
 * search title, or passes on the error message on failure.
 */
package com.tornenor.wuxian.browser.feed;

import com.google.gson.Gson;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.GoogleTrendsHotWords;
import com.tornenor.wuxian.browser.model.http.response.bean.GoogleTrendsHotWordsSearchItem;

import java.util.ArrayList;
import java.util.List;

class HotWordsSubscriber extends BaseObserver<String> {
    final SearchPresenter presenter;

    HotWordsSubscriber(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    protected void onFailure(ApiError error) {
        presenter.getView().onHotWordsFailed(error.getMessage());
    }

    @Override
    public void onNext(String str) {
        Gson parser = new Gson();

        // replace removes every occurrence of that character sequence in the body, not only a
        // leading one.
        str = str.replace(")]}',\n", ""); // drop the non-JSON prefix before parsing
        // Gson throws here if the remaining text is not valid JSON for GoogleTrendsHotWords.
        GoogleTrendsHotWords googleTrendsHotWords = parser.fromJson(str, GoogleTrendsHotWords.class);
        List<HotWordsBean> list = new ArrayList<>();
        // Titles keep the order of getSearches; an empty searches list gives the view an empty
        // list rather than a failure.
        List<GoogleTrendsHotWordsSearchItem> res = googleTrendsHotWords.getmDefault().getSearches();
        for (int i = 0; i < res.size(); i++) {
            HotWordsBean hotWordsBean = new HotWordsBean();
            hotWordsBean.setWord(res.get(i).getTitle());
            list.add(hotWordsBean);
        }
        presenter.getView().onHotWordsLoaded(list);
    }

    @Override
    public void onCompleted() {
    }
}
