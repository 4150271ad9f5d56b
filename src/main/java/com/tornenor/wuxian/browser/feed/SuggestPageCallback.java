/*
 * Watches a further comment page request for a SuggestPresenter. It sends the list to
 * onCommentsLoaded and API errors to onSomeError, exactly as SuggestCallback does, so the view
 * cannot tell a further page from the first.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Hands a further page of the article's comments to the view.
 */
class SuggestPageCallback extends BaseObserver<List<CommentBean>> {

    final SuggestPresenter presenter;

    SuggestPageCallback(SuggestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().onSomeError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(List<CommentBean> comments) {
        presenter.getView().onCommentsLoaded(comments);
    }
}
