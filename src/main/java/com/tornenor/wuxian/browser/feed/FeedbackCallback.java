/*
 * Forwards the Integer id the server returns for a feedback submission to showFeedbackSent, or an
 * API error's code and display message to showError, on the FeedbackPresenter's current view; the
 * boxed id is passed as is.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.FeedbackContract;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the id the server gave the feedback to the view.
 */
class FeedbackCallback extends BaseObserver<Integer> {

    final FeedbackPresenter presenter;

    FeedbackCallback(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(Integer feedbackId) {
        presenter.getView().showFeedbackSent(feedbackId);
    }
}
