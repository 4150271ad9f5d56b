/*
 * Wraps one ArticleBean under article; getArticle returns null when the answer had none.
 */
package com.tornenor.wuxian.browser.model.http.response.data;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

/**
 * An article's content as the server gives it.
 */
public class ContentData {

    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }
}
