/*
 * Watches one comment page request for a CommentListPresenter. It passes the list, with the low
 * flag fixed at construction, to showCommentList, or an API error's code and display message to
 * showError.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.CommentListContract;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Hands a page of comments to the view; low tells it the page came from loadPrevious.
 */
class CommentListCallback extends BaseObserver<List<CommentBean>> {

    final CommentListPresenter presenter;
    /**
     * Set per request. The view receives it unchanged beside each page, and this class reads it
     * nowhere else.
     */
    final boolean low;

    CommentListCallback(CommentListPresenter presenter, boolean low) {
        this.presenter = presenter;
        this.low = low;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(List<CommentBean> comments) {
        presenter.getView().showCommentList(comments, low);
    }
}
