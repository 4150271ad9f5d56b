/*
 * Sends phone verification calls to the app API. sendCode requests a code for a number, and
 * verifyPhone submits the number together with a code. Both send form maps keyed by "mobile",
 * compose the shared transformers and register the subscription, and each uses its own callback.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.PhoneContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class PhonePresenter extends BasePresenter<PhoneContract.View> implements PhoneContract.Presenter {

    @Override
    public void verifyPhone(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        // The phone number goes under "mobile" and the code under "verifycode". No format check is
        // done here.
        params.put("mobile", phone);
        params.put("verifycode", code);
        Subscription s = ApiClient.getAppApi().verifyPhone(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new VerifyPhoneCallback(this));
        addSubscribe(s);
    }

    @Override
    public void sendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        Subscription s = ApiClient.getAppApi().sendCode(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new SendCodeCallback(this));
        addSubscribe(s);
    }

}
