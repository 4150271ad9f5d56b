package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * Stored and read back by AppPreferences; no code reads its content.
 */
public class FloatingBox {
}
