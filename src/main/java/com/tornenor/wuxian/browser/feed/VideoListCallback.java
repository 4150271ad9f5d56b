/*
 * Watches one page request of videos for a VideoListPresenter. It keeps that presenter's offset in
 * step with the videos delivered and sends each page, with the append flag, to showVideos, or API
 * errors to showError.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.feed.contract.VideoListContract;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * Moves the presenter's offset past the page received and hands the page to the view; append
 * false replaces the list.
 */
class VideoListCallback extends BaseObserver<List<ArticleBean>> {

    final VideoListPresenter presenter;
    final boolean append;

    VideoListCallback(VideoListPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    protected void onApiError(ApiError apiError) {
        presenter.getView().showError(apiError.getCode(), apiError.getDisplayMessage());
    }

    @Override
    public void onNext(List<ArticleBean> videos) {
        // The offset rises by the page size first; for example, 0 plus 12 videos gives 12. A null
        // list would throw before the view is called.
        presenter.offset += videos.size();
        presenter.getView().showVideos(videos, append);
    }
}
