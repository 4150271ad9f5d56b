/*
 * Watches a channel list request for a StatsPresenter. It passes the CategoryItemBean list to
 * onChannelsLoaded, or the failure's code and plain message to onChannelsFailed, on the view the
 * presenter returns when each event arrives.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.bean.CategoryItemBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * The channels, or their error, for the view.
 */
class ChannelsSubscriber extends BaseObserver<List<CategoryItemBean>> {

    final StatsPresenter presenter;

    ChannelsSubscriber(StatsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(ApiError error) {
        presenter.getView().onChannelsFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onNext(List<CategoryItemBean> channels) {
        presenter.getView().onChannelsLoaded(channels);
    }
}
