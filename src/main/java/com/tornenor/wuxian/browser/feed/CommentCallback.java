/*
 * Watches one comment page request for a CommentListPresenter. It holds the page number it was
 * created for and returns that number beside the result, since nothing in the response is read
 * here.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.CommentListContract;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Hands an item's comments, as the whole response, to the view with the page number asked for.
 */
class CommentCallback extends BaseObserver<MainResponse<List<CommentBean>>> {

    final CommentListPresenter presenter;
    final int pageNumber;

    CommentCallback(CommentListPresenter presenter, int pageNumber) {
        this.presenter = presenter;
        this.pageNumber = pageNumber;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(MainResponse<List<CommentBean>> response) {
        // The MainResponse is passed on whole, so checking its code and unwrapping its list is
        // left to showComments.
        presenter.getView().showComments(response, pageNumber);
    }
}
