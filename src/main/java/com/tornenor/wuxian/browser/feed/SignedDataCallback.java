/*
 * Watches a signed call made through a SignedRequestPresenter that yields a UserBean. It passes
 * the user to showSignedData, or an API error's code and display message to showError, on the view
 * fetched at event time.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.SignedRequestContract;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the data of a signed call to the view.
 */
class SignedDataCallback extends BaseObserver<UserBean> {

    final SignedRequestPresenter presenter;

    SignedDataCallback(SignedRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(UserBean user) {
        presenter.getView().showSignedData(user);
    }
}
