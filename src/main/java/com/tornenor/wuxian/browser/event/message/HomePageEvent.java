/*
 * Immutable event carrying only an int code that its receivers branch on.
 */
package com.tornenor.wuxian.browser.event.message;

/**
 * Posted to the home's pages: 4 shows the shown list refreshing, 5 scrolls it to the top.
 */
public class HomePageEvent {

    private final int type;

    public HomePageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
