/*
 * Defines the article feed's view and presenter. ArticleView's default methods map the four
 * generic View callbacks onto the fragment's own methods, so an implementer writes only those
 * five.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

import java.util.List;

public interface ArticleContract {

    /**
     * What ArticleCallback calls.
     */
    interface View {
        void showArticles(List<ArticleBean> articles);

        void showMoreArticles(List<ArticleBean> articles);

        void showArticlesError(int code, String message);

        void showMoreArticlesError(int code, String message);
    }

    /**
     * What the news list fragment shows. It is the presenter's View: a first load or refresh goes to
     * onDataLoaded, a next page to appendArticles, their errors to onRefreshFailed and onLoadFailed.
     */
    interface ArticleView extends View {
        /**
         * No View callback maps onto this method.
         */
        void showMessage(String message);

        void onDataLoaded(List<ArticleBean> articles);

        void appendArticles(List<ArticleBean> articles);

        void onLoadFailed(int code, String message);

        void onRefreshFailed(int code, String message);

        default void showArticles(List<ArticleBean> articles) { onDataLoaded(articles); }

        default void showMoreArticles(List<ArticleBean> articles) { appendArticles(articles); }

        /**
         * Errors cross over by kind: a first-load error becomes a refresh failure, and a load-more
         * error becomes a load failure.
         */
        default void showArticlesError(int code, String message) { onRefreshFailed(code, message); }

        default void showMoreArticlesError(int code, String message) { onLoadFailed(code, message); }
    }

    interface Presenter {
        /**
         * Takes a list to display, alongside the two calls that fetch pages by tag, offset, limit
         * and shuffle flag.
         */
        void showArticles(List<ArticleBean> articles);

        void loadMoreArticles(String tag, int offset, int limit, boolean shuffle);

        void loadArticles(String tag, int offset, int limit, boolean shuffle);
    }
}
