/*
 * Posts feedback text to the app API under the key "content", hands the reply to FeedbackCallback
 * and registers the subscription with the base presenter.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.FeedbackContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    @Override
    public void submitFeedback(String content) {
        Map<String, String> params = new HashMap<>();
        // The text is sent exactly as given. There is no trimming or empty check here, so an empty
        // string is still posted.
        params.put("content", content);
        Subscription s = ApiClient.getAppApi().submitFeedback(params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new FeedbackCallback(this));
        addSubscribe(s);
    }

}
