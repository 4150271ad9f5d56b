/*
 * Watches a signed request for a SignedRequestPresenter. It passes the key string from the server
 * to showSignedRequest, or an API error's code and display message to showError, on the view the
 * presenter returns at that point.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.SignedRequestContract;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the request key the server accepted to the view.
 */
class SignedRequestCallback extends BaseObserver<String> {

    final SignedRequestPresenter presenter;

    SignedRequestCallback(SignedRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(String requestKey) {
        presenter.getView().showSignedRequest(requestKey);
    }
}
