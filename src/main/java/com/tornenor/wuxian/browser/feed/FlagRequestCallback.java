/*
 * Watches a flag request made through a SignedRequestPresenter. The single ArticleBean it yields
 * goes to showFlagResult, and an API error's code and display message go to showError, on the view
 * fetched from the presenter at that moment.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.SignedRequestContract;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the page asked for to the view.
 */
class FlagRequestCallback extends BaseObserver<ArticleBean> {

    final SignedRequestPresenter presenter;

    FlagRequestCallback(SignedRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(ArticleBean page) {
        presenter.getView().showFlagResult(page);
    }
}
