/*
 * Observer of an account request that passes the returned user to the presenter's view, or the API
 * error's code and display message. The view is fetched from the presenter each time a callback
 * runs rather than being kept here.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.AccountContract;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the account, with its saved name, to the view.
 */
class AccountNameCallback extends BaseObserver<UserBean> {

    final AccountPresenter presenter;

    AccountNameCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(UserBean user) {
        presenter.getView().showAccount(user);
    }
}
