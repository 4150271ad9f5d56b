/*
 * Sends an account rename to the app API and hands the outcome to AccountNameCallback, which is
 * given this presenter. The request runs through the shared scheduler and result transformers, and
 * its subscription is registered with the base presenter.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.AccountContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    @Override
    public void updateAccountName(String accountId, String accountName) {
        // Both values go into the map as given, under the keys "account" and "name". A null
        // argument is stored unchanged, because HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("account", accountId);
        params.put("name", accountName);
        Subscription s = ApiClient.getAppApi().updateAccountName(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new AccountNameCallback(this));
        addSubscribe(s);
    }

}
