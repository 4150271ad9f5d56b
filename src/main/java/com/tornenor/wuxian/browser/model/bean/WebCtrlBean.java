/*
 * Read-only bean with no setters; type decides whether url or param is the field that matters.
 */
package com.tornenor.wuxian.browser.model.bean;

/**
 * Data of command 400: type 0 opens url in a new page, 1 and 2 pass param on to the app.
 */
public class WebCtrlBean {

    private int type;
    private String url;
    private String param;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getParam() {
        return param;
    }
}
