/*
 * Watches an open-id binding call for an OpenIdPresenter. It forwards the returned UserBean to
 * showOpenIdBound, or an API error's code and display message to showError, on the view the
 * presenter holds when the event comes in.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.OpenIdContract;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the account with its open id bound to the view.
 */
class OpenIdCallback extends BaseObserver<UserBean> {

    final OpenIdPresenter presenter;

    OpenIdCallback(OpenIdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(UserBean user) {
        presenter.getView().showOpenIdBound(user);
    }
}
