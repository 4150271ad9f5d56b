/*
 * Pages the feed through refresh and loadMore, plus a view-count request for one news item.
 */
package com.tornenor.wuxian.browser.feed.contract.article;

public interface ArticleFeedPresenterApi {

    void refresh();

    void loadMore();

    void loadViews(int newsId, int newsUrl);
}
