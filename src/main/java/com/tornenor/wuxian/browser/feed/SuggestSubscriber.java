/*
 * Parses an autocomplete response body with Gson into an AssociateBean of topic titles for
 * SearchPresenter's view, or passes the error message to the view on failure.
 */
package com.tornenor.wuxian.browser.feed;

import com.google.gson.Gson;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;
import com.tornenor.wuxian.browser.model.http.response.AssociateBean;
import com.tornenor.wuxian.browser.model.http.response.bean.GoogleAutoComplete;
import com.tornenor.wuxian.browser.model.http.response.bean.GoogleAutoCompleteItem;

import java.util.ArrayList;
import java.util.List;

class SuggestSubscriber extends BaseObserver<String> {
    final SearchPresenter presenter;

    SuggestSubscriber(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    protected void onFailure(ApiError error) {
        presenter.getView().onSuggestionsFailed(error.getMessage());
    }

    @Override
    public void onNext(String str) {
        Gson parser = new Gson();
        // drop the non-JSON prefix before parsing
        str = str.replace(")]}',\n", "");
        // Once the prefix is removed the body must be valid JSON for GoogleAutoComplete, or Gson
        // throws here.
        GoogleAutoComplete googleAutoComplete = parser.fromJson(str, GoogleAutoComplete.class);
        AssociateBean originResBean = new AssociateBean();
        // The word list is a raw ArrayList filled with one title per topic, in the order getTopics
        // returns them; no topics gives an empty list.
        originResBean.setWords(new ArrayList());
        List<GoogleAutoCompleteItem> list = googleAutoComplete.getmDefault().getTopics();
        for (int i = 0; i < list.size(); i++) {
            originResBean.getWords().add(list.get(i).getTitle());
        }
        presenter.getView().onSuggestionsLoaded(originResBean);
    }

    @Override
    public void onCompleted() {
    }
}
