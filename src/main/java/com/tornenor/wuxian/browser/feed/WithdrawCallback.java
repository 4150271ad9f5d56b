/*
 * Watches a withdrawal for an AmountPresenter. It forwards the balance string the server returns
 * to showWithdrawn, or an API error's code and display message to showError, on the presenter's
 * view at event time.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.AmountContract;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the balance after a withdrawal to the view.
 */
class WithdrawCallback extends BaseObserver<String> {

    final AmountPresenter presenter;

    WithdrawCallback(AmountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(String balance) {
        presenter.getView().showWithdrawn(balance);
    }
}
