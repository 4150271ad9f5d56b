/*
 * After a successful red-point fetch, records the current time in seconds in AppPreferences and
 * then passes the result to StatsPresenter's view; StatsPresenter.loadRedpoints sends that stored
 * time with its next request.
 */
package com.tornenor.wuxian.browser.feed;

import android.content.Context;

import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.ad.AppPreferences;

class RedpointSubscriber extends BaseObserver<RedpointsBean> {
    final StatsPresenter presenter;
    final Context context;

    RedpointSubscriber(StatsPresenter statsPresenter, Context context) {
        this.presenter = statsPresenter;
        this.context = context;
    }

    @Override
    protected void onFailure(ApiError error) {
        presenter.getView().onRedpointsFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onNext(RedpointsBean redpoints) {
        // Integer division drops the milliseconds, so 5999 ms becomes 5 seconds.
        long ts = System.currentTimeMillis() / 1000L;
        AppPreferences.getInstance(context).setRedpointTime(ts);
        presenter.getView().onRedpointsLoaded(redpoints);
    }

    @Override
    public void onCompleted() {
    }
}
