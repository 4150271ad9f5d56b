/*
 * Watches a remove call for a SuggestPresenter and passes its MainResponse of SuggestBean unopened
 * to onFollowResponse, leaving the view to read the code. API errors go to the shared onSomeError
 * with code and display message.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.SuggestBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the response to a remove, code and all, to the view as the follow answer.
 */
class SuggestRemoveCallback extends BaseObserver<MainResponse<SuggestBean>> {

    final SuggestPresenter presenter;

    SuggestRemoveCallback(SuggestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().onSomeError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(MainResponse<SuggestBean> response) {
        presenter.getView().onFollowResponse(response);
    }
}
