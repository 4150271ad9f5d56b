/*
 * Watches a balance request for an AmountPresenter and passes the balance string to showBalance,
 * or an API error's code and display message to showError, on the view the presenter holds when
 * the event arrives.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.AmountContract;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the balance to the view.
 */
class BalanceCallback extends BaseObserver<String> {

    final AmountPresenter presenter;

    BalanceCallback(AmountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(String balance) {
        presenter.getView().showBalance(balance);
    }
}
