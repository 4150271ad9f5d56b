/*
 * Watches a single item request for an ItemPresenter and forwards the MainResponse of ArticleBean
 * unopened to showItem, leaving the view to inspect its code and data. API errors reach showError
 * with code and display message.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.ItemContract;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the item's whole response, code and all, to the view.
 */
class ItemCallback extends BaseObserver<MainResponse<ArticleBean>> {

    final ItemPresenter presenter;

    ItemCallback(ItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(MainResponse<ArticleBean> response) {
        presenter.getView().showItem(response);
    }
}
