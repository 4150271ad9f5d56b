/*
 * Observer for one article request. It sends the list or the error to the presenter's current
 * view. When the request was a load-more it uses the view's "more" methods; otherwise it uses the
 * replacing ones.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Routes one article response to the view. isLoadMore is ArticlePresenter's flag.
 */
class ArticleCallback extends BaseObserver<List<ArticleBean>> {

    /**
     * Both fields are fixed at construction, so one callback serves exactly one request and never
     * changes direction.
     */
    final ArticlePresenter presenter;
    final boolean isLoadMore;

    ArticleCallback(ArticlePresenter presenter, boolean isLoadMore) {
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        // The error code and display message are passed on. Reporting a failed page fetch apart
        // from a failed first load means the view can treat them differently.
        if (isLoadMore) {
            presenter.getView().showMoreArticlesError(apiError.getCode(), apiError.getDisplayMessage());
        } else {
            presenter.getView().showArticlesError(apiError.getCode(), apiError.getDisplayMessage());
        }
    }

    /**
     * Completion needs no action here: the view is updated only by onNext and onApiError.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(List<ArticleBean> items) {
        if (isLoadMore) {
            presenter.getView().showMoreArticles(items);
        } else {
            presenter.getView().showArticles(items);
        }
    }
}
