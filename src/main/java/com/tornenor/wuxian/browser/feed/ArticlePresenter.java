/*
 * Fetches article lists from the news API, choosing by the shuffle flag. With shuffle set it uses
 * the general feed; otherwise it filters by tag. Each reply goes to ArticleCallback with a flag
 * telling it to append or to replace, and that flag is the only difference between loadArticles
 * and loadMoreArticles. Every request first records the current time through VideoUrlUtils, then
 * composes the shared scheduler and result transformers and registers its subscription.
 */
package com.tornenor.wuxian.browser.feed;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.feed.contract.ArticleContract;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.net.http.api.ApiClient;
import com.tornenor.wuxian.browser.net.http.api.RxTransformers;
import com.tornenor.wuxian.browser.ad.VideoUrlUtils;

import java.util.List;

import rx.Subscription;

public class ArticlePresenter extends BasePresenter<ArticleContract.View> implements ArticleContract.Presenter {

    private static final int pageSize = 10;
    private static int startPage = 1;


    @Override
    public void showArticles(List<ArticleBean> articleBeans) {
        getView().showArticles(articleBeans);
    }

    @Override
    public void loadMoreArticles(String tag, int offset, int limit, boolean shuffle) {
        requestArticles(true, tag, offset, limit, shuffle);
    }

    @Override
    public void loadArticles(String tag, int offset, int limit, boolean shuffle) {
        requestArticles(false, tag, offset, limit, shuffle);
    }

    private void requestArticles(boolean isLoadMore, String tag, int offset, int limit, boolean shuffle) {
        // The time is saved before the request is built. It therefore marks when the fetch
        // started, and it is saved even if the request later fails.
        VideoUrlUtils.saveRequestTime(System.currentTimeMillis());
        Subscription s;
        // With shuffle true the tag argument is not used. For example, loadArticles("sports", 0,
        // 10, true) calls getArticles with limit 10 and offset 0, and "sports" is dropped.
        if (shuffle) {
            s = ApiClient.getNewsApi().getArticles("YOUR_NEWS_API_KEY", "us", "en", limit, offset,
                    true, true, 16, 9, "fill",
                    true)
                    .compose(RxTransformers.applySchedulers())
                    .compose(RxTransformers.handleResult())
                    .subscribe(new ArticleCallback(this, isLoadMore));
        } else {
            s = ApiClient.getNewsApi().getArticlesByTag(tag, "YOUR_NEWS_API_KEY", "us", "en", limit, offset,
                    true, true, 16, 9, "fill",
                    true)
                    .compose(RxTransformers.applySchedulers())
                    .compose(RxTransformers.handleResult())
                    .subscribe(new ArticleCallback(this, isLoadMore));
        }
        addSubscribe(s);
    }
}
