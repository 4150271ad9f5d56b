/*
 * Browser display modes whose constant names serve as stored preference keys, so renaming a
 * constant loses its saved value.
 */
package com.tornenor.wuxian.browser.constant;

/**
 * Browser switches, each stored under its name. BROWSER_NO_PICUTURE is spelled as its callers
 * (and stored preferences) have it.
 */
public enum BrowserOption {
    BROWSER_FAST,
    BROWSER_NO_PICUTURE,
    BROWSER_FULL_SCREEN,
    BROWSER_NOTHING
}
