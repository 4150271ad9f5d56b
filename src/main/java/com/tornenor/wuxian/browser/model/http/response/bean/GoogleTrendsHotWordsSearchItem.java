/*
 * One title field, read through getTitle and never set by this class.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * A trending search; only its title is read.
 */
public class GoogleTrendsHotWordsSearchItem {

    private String title;

    public String getTitle() {
        return title;
    }
}
