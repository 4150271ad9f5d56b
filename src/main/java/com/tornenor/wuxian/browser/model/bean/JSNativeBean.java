/*
 * Carries a page-to-app call: a DataBean payload holding an id and a url, plus the name of the
 * function to call back. callback has a getter but no setter, so code outside this class can only
 * read it, while data and the payload's fields can be replaced.
 */
package com.tornenor.wuxian.browser.model.bean;

/**
 * A call between the page and the app: its data, and the name of the page's function to call back.
 */
public class JSNativeBean {

    private DataBean data;
    private String callback;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCallback() {
        return callback;
    }

    public static class DataBean {

        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
