/*
 * Loads a paged article feed for an ArticleFeedView and fetches view counts for single articles.
 * refresh and loadMore both go through loadArticles, which requests PAGE_SIZE items starting at
 * offset and sends the result to either the first-page or the load-more callbacks of the view.
 * offset is the only state shared between calls: refresh sets it to zero and each page received
 * moves it forward. loadViews does not touch the paging, and it tags the count it reports with the
 * caller's newsId.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.net.http.observer.ApiError;
import com.tornenor.wuxian.browser.net.http.observer.BaseObserver;
import com.tornenor.wuxian.browser.feed.contract.article.ArticleFeedPresenterApi;
import com.tornenor.wuxian.browser.feed.contract.article.ArticleFeedView;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ViewsResBean;

public class ArticleFeedPresenter extends BasePresenter<ArticleFeedView> implements ArticleFeedPresenterApi {
    /**
     * Number of items asked for on each page; getPageSize also returns it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Position of the next page to request; it grows by the size of each page actually received,
     * not by PAGE_SIZE.
     */
    private int offset = 0;

    @Override
    public void refresh() {
        // Reset before the request so the first page starts at zero, even after earlier load-more
        // calls.
        offset = 0;

        loadArticles(false);
    }


    @Override
    public void loadMore() {
        loadArticles(true);
    }

    /**
     * isLoadMore is true only when called from loadMore and selects the load-more callbacks. False
     * is the first-page path.
     */
    private void loadArticles(final boolean isLoadMore) {
        addSubscribe(ApiClient.getMainApi().getArticles(offset, PAGE_SIZE)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new BaseObserver<ArticleResBean>() {
                    @Override
                    protected void onFailure(ApiError error) {
                        if (isLoadMore) {
                            getView().onLoadMoreFailed(error.getMessage());
                        } else {
                            getView().onLoadFailed(error.getMessage());
                        }

                    }

                    @Override
                    public void onNext(ArticleResBean articles) {
                        // Advances by the items returned: a full page of 10 takes offset from 0 to
                        // 10, and a short page of 7 after that takes it to 17.
                        offset += articles.getData().size();
                        if (isLoadMore) {
                            getView().onMoreArticlesLoaded(articles);
                        } else {
                            getView().onArticlesLoaded(articles);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void loadViews(int newsId, int newsUrl) {
        addSubscribe(ApiClient.getMainApi().getViews(newsUrl).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<ViewsResBean>() {

                    @Override
                    protected void onFailure(ApiError error) {

                    }

                    @Override
                    public void onNext(ViewsResBean resBean) {

                        // newsId is never sent to the server; it is only passed back so the view
                        // can tell which item the count belongs to.
                        getView().onViewsLoaded(newsId, resBean.getData().getViews());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }
}
