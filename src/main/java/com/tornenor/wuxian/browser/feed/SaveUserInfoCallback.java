/*
 * Watches a save of account details for a UserInfoPresenter. It hands the UserBean the server
 * returns to showUserSaved, or an API error's code and display message to showError, on the
 * presenter's view at that moment.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.UserInfoContract;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the account as saved to the view.
 */
class SaveUserInfoCallback extends BaseObserver<UserBean> {

    final UserInfoPresenter presenter;

    SaveUserInfoCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(UserBean user) {
        presenter.getView().showUserSaved(user);
    }
}
