/*
 * Answers to the feed presenter: first and further pages arrive as ArticleResBean with separate
 * failure callbacks, and view counts come back keyed by newsId.
 */
package com.tornenor.wuxian.browser.feed.contract.article;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;

public interface ArticleFeedView {

    void onArticlesLoaded(ArticleResBean articles);

    void onMoreArticlesLoaded(ArticleResBean articles);

    void onLoadFailed(String message);

    void onLoadMoreFailed(String message);

    void onViewsLoaded(int newsId, int views);
}
