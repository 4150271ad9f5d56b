/*
 * Watches an avatar upload for an AvatarUploadPresenter. The URL string the server returns goes to
 * the view's showAvatar, and an API error goes to showError as its code and display message; the
 * view is fetched from the presenter on each event.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.AvatarUploadContract;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the uploaded avatar's URL to the view.
 */
class AvatarUploadCallback extends BaseObserver<String> {

    final AvatarUploadPresenter presenter;

    AvatarUploadCallback(AvatarUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(String avatarUrl) {
        presenter.getView().showAvatar(avatarUrl);
    }
}
