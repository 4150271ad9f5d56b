/*
 * Read-only share request with no setters: platform selects the target from the values listed in
 * the class comment, and title, description and content are passed on as the page sent them.
 */
package com.tornenor.wuxian.browser.model.bean;

/**
 * Data of command 104: what to share and where ("weixin", "weixin_circle", "qq", "sms", "copy", "alipay").
 */
public class ShareBean {

    private String platform;
    private String title;
    private String description;
    private String content;

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
