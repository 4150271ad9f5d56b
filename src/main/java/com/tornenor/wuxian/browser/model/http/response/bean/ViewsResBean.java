/*
 * Read-only two-level holder; getData() is null when data was not filled, so reach the count with
 * getData().getViews() only after that check.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * The view count of an article: {"data": {"views": n}}.
 */
public class ViewsResBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private int views;

        public int getViews() {
            return views;
        }
    }
}
