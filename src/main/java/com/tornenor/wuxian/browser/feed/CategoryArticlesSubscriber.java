/*
 * Watches a category article request for a StatsPresenter. The whole ArticleResBean goes to
 * onFeedLoaded, and a failure goes to onFeedFailed, on the presenter's current view.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * A page of a category's articles, or its error, for the view.
 */
class CategoryArticlesSubscriber extends BaseObserver<ArticleResBean> {

    final StatsPresenter presenter;

    CategoryArticlesSubscriber(StatsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(ApiError error) {
        presenter.getView().onFeedFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onNext(ArticleResBean articles) {
        presenter.getView().onFeedLoaded(articles);
    }
}
