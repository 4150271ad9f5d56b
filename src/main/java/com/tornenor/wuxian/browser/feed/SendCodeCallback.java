/*
 * Watches a request to send a code for a PhonePresenter. Whatever string the server returns is
 * forwarded untouched to showCodeSent, and an API error's code and display message go to
 * showError.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.PhoneContract;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Tells the view the code was sent, with what the server answered.
 */
class SendCodeCallback extends BaseObserver<String> {

    final PhonePresenter presenter;

    SendCodeCallback(PhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(String code) {
        presenter.getView().showCodeSent(code);
    }
}
