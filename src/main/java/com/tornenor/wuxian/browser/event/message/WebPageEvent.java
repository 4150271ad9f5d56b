/*
 * Immutable message pairing an int type with a string payload whose meaning depends on the type.
 */
package com.tornenor.wuxian.browser.event.message;

/**
 * Posted with tag WebPageFragment.webPageEventTag: 3 the page's new title, 6 and 2 what the page passes on
 * (command 400), 4 an article's exposure report.
 */
public class WebPageEvent {

    private final int type;
    private final String data;

    public WebPageEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
