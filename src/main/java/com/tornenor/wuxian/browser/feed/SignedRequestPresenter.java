/*
 * Makes app API calls that carry a signature built from the current time. loadSignedData and
 * submitSignedRequest each take the time in seconds and add a key value and a signature over that
 * time, both from JniUtil, then send everything in a form map. submitSignedRequest also adds the
 * request key. requestWithFlag sends its two arguments directly with no signature. Each reply goes
 * to its own callback, and every subscription is registered with addSubscribe.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.base.util.JniUtil;
import com.tornenor.wuxian.browser.feed.contract.SignedRequestContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class SignedRequestPresenter extends BasePresenter<SignedRequestContract.View> implements SignedRequestContract.Presenter {

    @Override
    public void loadSignedData() {
        // Integer division by 1000 turns milliseconds into whole seconds, so 12345678 becomes
        // "12345". The same string is both sent and signed, so the two must come from this one
        // value and not from separate clock reads.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> params = new HashMap<>();
        params.put("t", timestamp);
        params.put("a", JniUtil.getInstance().getKeyFromJNI());
        params.put("s", JniUtil.getInstance().getSignFromJNI(timestamp));
        Subscription s = ApiClient.getAppApi().getSignedData(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new SignedDataCallback(this));
        addSubscribe(s);
    }

    @Override
    public void submitSignedRequest(String requestKey) {
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> params = new HashMap<>();
        params.put("t", timestamp);
        params.put("a", JniUtil.getInstance().getKeyFromJNI());
        params.put("s", JniUtil.getInstance().getSignFromJNI(timestamp));
        params.put("rk", requestKey);
        Subscription s = ApiClient.getAppApi().submitSignedRequest(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new SignedRequestCallback(this));
        addSubscribe(s);
    }

    @Override

    public void requestWithFlag(boolean full, String url) {
        Subscription s = ApiClient.getAppApi().requestWithFlag(full, url)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new FlagRequestCallback(this));
        addSubscribe(s);
    }

}
