/*
 * Pairs a presenter whose refresh and loadMore take no arguments with a view that is told each
 * page and whether to append it.
 */
package com.tornenor.wuxian.browser.feed.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

import java.util.List;

public interface ArticleListContract {

    interface View {
        void showArticleList(List<ArticleBean> articles, boolean append);

        void showError(int code, String message);
    }

    interface Presenter {
        void refresh();

        void loadMore();
    }
}
