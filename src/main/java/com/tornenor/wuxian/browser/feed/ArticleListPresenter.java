/*
 * Pages the article list from the app API, ten items per request. Each page goes to
 * ArticleListCallback with a flag saying whether it should be appended. refresh sets offset to
 * zero before requesting, while loadMore requests from the current offset.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.ArticleListContract;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;

import rx.Subscription;

public class ArticleListPresenter extends BasePresenter<ArticleListContract.View> implements ArticleListContract.Presenter {

    private static final int pageSize = 10;
    /**
     * The field is package-visible, so other code in this package can move it. requestPage reads
     * it as the starting position of each request.
     */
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

    private void requestPage(boolean append) {
        Subscription s = ApiClient.getAppApi()
                .getArticleList(offset, getPageSize())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ArticleListCallback(this, append));
        addSubscribe(s);
    }
}
