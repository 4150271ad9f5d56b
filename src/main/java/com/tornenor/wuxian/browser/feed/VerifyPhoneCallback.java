/*
 * Watches a phone verification for a PhonePresenter. The UserBean returned goes to
 * showPhoneVerified, and an API error's code and display message go to showError, on the view
 * fetched from the presenter at that time.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.PhoneContract;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the account with its verified phone to the view.
 */
class VerifyPhoneCallback extends BaseObserver<UserBean> {

    final PhonePresenter presenter;

    VerifyPhoneCallback(PhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(UserBean user) {
        presenter.getView().showPhoneVerified(user);
    }
}
