/*
 * Watches one page request of an article list for an ArticleListPresenter. It keeps that
 * presenter's shared offset in step with the items delivered and passes each page, or an API
 * error, to the presenter's current view.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.ArticleListContract;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Moves the presenter's offset past the page received and hands the page to the view; append
 * false replaces the list.
 */
class ArticleListCallback extends BaseObserver<List<ArticleBean>> {

    final ArticleListPresenter presenter;
    final boolean append;

    ArticleListCallback(ArticleListPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(List<ArticleBean> articles) {
        // The shared offset advances by the page size before the view sees the page. For example,
        // offset 20 and 10 articles give 30, and an empty page leaves it unchanged.
        presenter.offset += articles.size();
        presenter.getView().showArticleList(articles, append);
    }
}
