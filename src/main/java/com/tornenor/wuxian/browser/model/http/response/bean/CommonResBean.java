package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * The answer to a report; nothing of it is read.
 */
public class CommonResBean {
}
