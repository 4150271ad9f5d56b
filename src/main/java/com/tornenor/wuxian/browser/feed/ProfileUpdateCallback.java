/*
 * Watches a profile update for an AvatarUploadPresenter. The nickname, gender and avatar sent are
 * captured at construction, because the view is shown those rather than the UserBean the server
 * returns.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.AvatarUploadContract;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Once the server has saved the profile, hands the values sent to the view.
 */
class ProfileUpdateCallback extends BaseObserver<UserBean> {

    final AvatarUploadPresenter presenter;
    final String nickname;
    final String gender;
    final String avatar;

    ProfileUpdateCallback(AvatarUploadPresenter presenter, String nickname, String gender, String avatar) {
        this.presenter = presenter;
        this.nickname = nickname;
        this.gender = gender;
        this.avatar = avatar;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(UserBean user) {
        // The returned user is ignored, so any value the server changed does not reach the view.
        presenter.getView().showProfile(nickname, gender, avatar);
    }
}
