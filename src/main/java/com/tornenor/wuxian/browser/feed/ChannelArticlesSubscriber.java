/*
 * Watches one comment page request for a ChannelPresenter. The isLoadMore flag, fixed at
 * construction, picks which pair of view methods receives the result or failure, and every
 * delivered page advances the presenter's shared offset.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;

import java.util.List;

/**
 * A page of a channel's comments. isLoadMore is true only for loadMoreChannelArticles and selects the
 * load-more callbacks; the presenter's offset grows by the items received.
 */
class ChannelArticlesSubscriber extends BaseObserver<List<CommentBean>> {

    final ChannelPresenter presenter;
    final boolean isLoadMore;

    ChannelArticlesSubscriber(ChannelPresenter presenter, boolean isLoadMore) {
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    protected void onFailure(ApiError error) {
        // Only the error's message reaches the view: through onLoadMoreError for a load-more, and
        // through onError otherwise.
        if (isLoadMore) {
            presenter.getView().onLoadMoreError(error.getMessage());
        } else {
            presenter.getView().onError(error.getMessage());
        }
    }

    @Override
    public void onNext(List<CommentBean> comments) {
        // The offset grows before the view is told; for example, 15 plus 5 comments gives 20. A
        // load-more page is appended and any other page replaces the list.
        presenter.offset += comments.size();
        if (isLoadMore) {
            presenter.getView().appendComments(comments);
        } else {
            presenter.getView().showComments(comments);
        }
    }
}
