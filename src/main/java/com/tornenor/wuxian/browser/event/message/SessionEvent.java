/*
 * Immutable message holding a type and a state, both set once in the constructor.
 */
package com.tornenor.wuxian.browser.event.message;

/**
 * Posted (no tag) when the page ends its session step (command 400, type 2, param "3").
 */
public class SessionEvent {

    private final int type;
    private final int state;

    public SessionEvent(int type, int state) {
        this.type = type;
        this.state = state;
    }
}
