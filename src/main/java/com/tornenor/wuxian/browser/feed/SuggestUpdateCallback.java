/*
 * Watches an update call for a SuggestPresenter. The data string sent is captured at construction
 * and returned beside the unopened MainResponse to onCommentPosted, while an API error goes to
 * onCommentFailed with code and display message.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.SuggestBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the response to an update, code and all, to the view with the data sent: a posted comment.
 */
class SuggestUpdateCallback extends BaseObserver<MainResponse<SuggestBean>> {

    final SuggestPresenter presenter;
    /**
     * Kept because the response is not read here, so the view gets back the exact text it sent.
     */
    final String data;

    SuggestUpdateCallback(SuggestPresenter presenter, String data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().onCommentFailed(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(MainResponse<SuggestBean> response) {
        presenter.getView().onCommentPosted(response, data);
    }
}
