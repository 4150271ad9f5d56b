/*
 * Read-only entry; AppApi's delete, remove and update calls take an id or a url and answer with
 * one of these.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * An entry of the suggestion list: its id, its url and the data kept for it.
 */
public class SuggestBean {

    private String id;
    private String url;
    private String data;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }
}
