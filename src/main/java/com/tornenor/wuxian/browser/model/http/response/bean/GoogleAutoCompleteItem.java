/*
 * One title field, with a getter and no setter.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * A suggestion; only its title is read.
 */
public class GoogleAutoCompleteItem {

    private String title;

    public String getTitle() {
        return title;
    }
}
