/*
 * Watches a delete call for a SuggestPresenter. Its MainResponse of SuggestBean is passed unopened
 * to onCollectResponse, so the view reads the code itself; an API error goes to onUncollectFailed
 * with code and display message.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.SuggestBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands the response to a delete, code and all, to the view as the collect answer.
 */
class SuggestDeleteCallback extends BaseObserver<MainResponse<SuggestBean>> {

    final SuggestPresenter presenter;

    SuggestDeleteCallback(SuggestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        // Among the Suggest callbacks, only this one reports errors through onUncollectFailed.
        presenter.getView().onUncollectFailed(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(MainResponse<SuggestBean> response) {
        presenter.getView().onCollectResponse(response);
    }
}
