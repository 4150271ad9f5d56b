/*
 * Immutable EventBus message holding one login status code, set by whoever posts it.
 */
package com.tornenor.wuxian.browser.event.message;

/**
 * Posted with tag "MineFragment.LOGIN_TAG" when the login changes; the web page reloads on codes -1 and 10.
 */
public class LoginEvent {

    private final int code;

    public LoginEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
