/*
 * Pages the video list from the app API, ten per request, and loads single videos by id. refresh
 * sets offset to zero and requests a replacing page, and loadMore requests an appended page at the
 * current offset. loadItem fetches one video without handleResult and passes the list position to
 * its callback.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.VideoListContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import rx.Subscription;

public class VideoListPresenter extends BasePresenter<VideoListContract.View> implements VideoListContract.Presenter {

    private static final int pageSize = 10;
    int offset = 0;

    public static int getPageSize() {
        return pageSize;
    }

    @Override
    public void refresh() {
        offset = 0;
        requestPage(false);
    }

    @Override
    public void loadMore() {
        requestPage(true);
    }

    @Override
    public void loadItem(int position, int id) {
        // position is not sent to the API; VideoItemCallback receives it alongside the reply.
        Subscription s = ApiClient.getAppApi()
                .getVideoItem(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new VideoItemCallback(this, position));
        addSubscribe(s);
    }

    private void requestPage(boolean append) {
        Subscription s = ApiClient.getAppApi()
                .getVideoList(offset, getPageSize())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new VideoListCallback(this, append));
        addSubscribe(s);
    }

}
