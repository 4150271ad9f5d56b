/*
 * Reads the user's info from the app API and saves a UserBean back in one of three ways, chosen by
 * an integer code. Before saving, the push token from AppPreferences is copied onto the bean. The
 * request then goes through the shared transformers to SaveUserInfoCallback.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.App;
import com.tornenor.wuxian.browser.feed.contract.UserInfoContract;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.ad.AppPreferences;

import rx.Observable;
import rx.Subscription;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    @Override
    public void loadUserInfo() {
        Subscription s = ApiClient.getAppApi().getUserInfo()
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new UserInfoCallback(this));
        addSubscribe(s);
    }

    @Override
    public void saveUserInfo(UserBean user, int update) {
        // This changes the caller's own bean, so the token stays set on it after the call, even
        // when no request is made.
        user.setPush_token(AppPreferences.getInstance(App.getInstance()).getPushToken());

        Observable request = null;
        // The code 0 creates, 1 updates and 2 binds. Any other value, for example 3, returns
        // before a request is made, so no callback runs.
        switch (update) {
            case 0:
                request = ApiClient.getAppApi().createAccount(user);
                break;
            case 1:
                request = ApiClient.getAppApi().updateAccount(user);
                break;
            case 2:
                request = ApiClient.getAppApi().bindAccount(user);

                break;
            default:
                return;
        }
        Subscription s = request.compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new SaveUserInfoCallback(this));
        addSubscribe(s);

    }

}
