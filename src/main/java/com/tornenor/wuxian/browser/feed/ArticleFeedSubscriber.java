/*
 * Sends a search page result to SearchPresenter's view and advances the presenter's shared offset;
 * isLoadMore chooses between the first-page and the load-more callbacks.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;

/**
 * Shared result handler for SearchPresenter. isLoadMore is true only for searchMore and selects the
 * load-more callbacks.
 */
class ArticleFeedSubscriber extends BaseObserver<ArticleResBean> {

    final SearchPresenter presenter;
    final boolean isLoadMore;

    ArticleFeedSubscriber(SearchPresenter searchPresenter, boolean isLoadMore) {
        this.presenter = searchPresenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    protected void onFailure(ApiError error) {
        if (isLoadMore) {
            this.presenter.getView().onLoadMoreFailed(error.getMessage());
        } else {
            this.presenter.getView().onLoadFailed(error.getMessage());
        }
    }

    @Override
    public void onNext(ArticleResBean articles) {
        // Writes straight into SearchPresenter's package-visible offset, so the next searchMore
        // starts at the item after the last one received; a page of 10 moves it from 0 to 10.
        presenter.offset += articles.getData().size();
        if (isLoadMore) {
            presenter.getView().onMoreArticlesLoaded(articles);
        } else {
            presenter.getView().onArticlesLoaded(articles);
        }
    }

    @Override
    public void onCompleted() {
    }

}
