/*
 * Watches a request for one video's data for a VideoListPresenter. It captures at construction the
 * list position the data belongs to and returns it beside the unopened MainResponse to
 * showVideoItem; API errors go to showError.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.VideoListContract;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

/**
 * Hands one video's response, code and all, to the view with the row it is for.
 */
class VideoItemCallback extends BaseObserver<MainResponse<ArticleBean>> {

    final VideoListPresenter presenter;
    /**
     * Not checked against any list size here; the view receives it exactly as given.
     */
    final int position;

    VideoItemCallback(VideoListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(MainResponse<ArticleBean> response) {
        presenter.getView().showVideoItem(response, position);
    }
}
