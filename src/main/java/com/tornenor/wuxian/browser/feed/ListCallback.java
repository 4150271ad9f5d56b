/*
 * Watches one page request of an ArticleBean list for a ListPresenter. The low flag chosen when
 * the callback is built travels with the page to showList, while API errors go to showError with
 * code and display message.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.ListContract;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Hands a page of the list to the view; low tells it the page came from loadPrevious.
 */
class ListCallback extends BaseObserver<List<ArticleBean>> {

    final ListPresenter presenter;
    final boolean low;

    ListCallback(ListPresenter presenter, boolean low) {
        this.presenter = presenter;
        this.low = low;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(List<ArticleBean> items) {
        // Unlike the offset-keeping list callbacks, this changes no presenter state; only the view
        // learns of the page.
        presenter.getView().showList(items, low);
    }
}
