/*
 * Wraps three money calls to the app API: submitting an amount, withdrawing an amount and reading
 * the balance. Each method builds its request, composes the shared scheduler and result
 * transformers, and subscribes a callback that is given this presenter. The subscription is then
 * registered through addSubscribe. The presenter keeps no state of its own, so the calls can run
 * in any order and each reply reaches only its own callback.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.AmountContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class AmountPresenter extends BasePresenter<AmountContract.View> implements AmountContract.Presenter {

    @Override
    public void submitAmount(String amount) {
        // The amount travels under "amount" as the same string it was given. No parsing or range
        // check happens here, so the server sees exactly what the caller passed.
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        Subscription s = ApiClient.getAppApi().submitAmount(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new AmountSubmitCallback(this));
        addSubscribe(s);
    }

    @Override
    public void withdrawAmount(String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        Subscription s = ApiClient.getAppApi().withdraw(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new WithdrawCallback(this));
        addSubscribe(s);
    }

    @Override
    public void loadBalance() {
        Subscription s = ApiClient.getAppApi().getBalance()
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new BalanceCallback(this));
        addSubscribe(s);
    }

}
