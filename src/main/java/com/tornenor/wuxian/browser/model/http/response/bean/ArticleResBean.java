/*
 * One page of an article list response: data holds the articles, and more says whether the server
 * reports further pages.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.util.List;

public class ArticleResBean {

    private boolean more;
    /**
     * data has no default, so it is null when the response omits it. toString prints each
     * ArticleBean through Object's default toString, since ArticleBean does not override it.
     */
    private List<ArticleBean> data;

    public List<ArticleBean> getData() {
        return data;
    }

    public boolean isMore() {
        return more;
    }

    public void setData(List<ArticleBean> data) {
        this.data = data;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    @Override
    public String toString() {
        return "ArticleResBean{" +
                "more=" + more +
                ", data=" + data +
                '}';
    }
}
