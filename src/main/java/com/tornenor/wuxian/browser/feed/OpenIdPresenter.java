/*
 * Sends an open id and a name to the app API's bindOpenId call, hands the outcome to
 * OpenIdCallback and registers the subscription.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.OpenIdContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class OpenIdPresenter extends BasePresenter<OpenIdContract.View> implements OpenIdContract.Presenter {

    @Override
    public void bindOpenId(String openId, String name) {
        // The keys are "openid" and "name". Values go in unchanged, and a null argument is stored
        // as null.
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("name", name);
        Subscription s = ApiClient.getAppApi().bindOpenId(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new OpenIdCallback(this));
        addSubscribe(s);
    }

}
