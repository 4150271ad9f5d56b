/*
 * Single-field wrapper: the news categories sit one level down in news, so the list of tabs is
 * read as getNews().getDefaultX().
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * The categories of a locale, as CategorySubscriber builds them.
 */
public class CategoryBean {

    private NewsCategoryBean news;

    public NewsCategoryBean getNews() {
        return news;
    }

    public void setNews(NewsCategoryBean news) {
        this.news = news;
    }
}
