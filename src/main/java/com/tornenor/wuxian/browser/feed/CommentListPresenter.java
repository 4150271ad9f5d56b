/*
 * Loads comments from the app API in two ways. Index-based pages of ten, going forwards or
 * backwards, go through CommentListCallback. All comments for one item go through CommentCallback.
 * Every request is registered with addSubscribe.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.CommentListContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import rx.Subscription;

public class CommentListPresenter extends BasePresenter<CommentListContract.View> implements CommentListContract.Presenter {

    private static final int pageSize = 10;

    public static int getPageSize() {
        return pageSize;
    }

    @Override
    public void loadNext(long index) {
        requestList(false, index);
    }

    @Override
    public void loadPrevious(long index) {
        requestList(true, index);
    }

    /**
     * loadPrevious passes low as true and loadNext passes false. The index and page size reach the
     * API unchanged, so only the callback learns the direction.
     */
    private void requestList(boolean low, long index) {
        Subscription s = ApiClient.getAppApi().getCommentList(index, getPageSize())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new CommentListCallback(this, low));
        addSubscribe(s);
    }

    @Override
    public void loadComments(String itemId, int pageNumber) {
        // No handleResult step is composed here, so CommentCallback receives the raw reply.
        // pageNumber goes to the callback and is not part of the request.
        Subscription s = ApiClient.getAppApi().getComments(itemId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new CommentCallback(this, pageNumber));
        addSubscribe(s);
    }

}
