/*
 * Requests list pages of ten from the app API, starting at a given index and going in either
 * direction, and hands each page to ListCallback.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.ListContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import rx.Subscription;

public class ListPresenter extends BasePresenter<ListContract.View> implements ListContract.Presenter {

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
     * low is true only for loadPrevious, and the request itself is the same for both directions.
     * For example, loadPrevious(40) and loadNext(40) both ask for 10 entries at index 40 and
     * differ only in the flag given to the callback.
     */
    private void requestList(boolean low, long index) {
        Subscription s = ApiClient.getAppApi().getList(index, getPageSize())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ListCallback(this, low));
        addSubscribe(s);
    }

}
