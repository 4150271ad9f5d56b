package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.SuggestContract;
import com.tornenor.wuxian.browser.model.http.response.bean.SuggestBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Hands a further page of suggestions to the view.
 */
class SuggestPageCallback extends BaseObserver<List<SuggestBean>> {

    final SuggestPresenter presenter;

    SuggestPageCallback(SuggestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(List<SuggestBean> suggestions) {
        presenter.getView().showSuggestionPage(suggestions);
    }
}
