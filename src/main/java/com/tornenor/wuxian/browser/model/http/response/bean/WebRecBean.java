/*
 * Only icon is exposed, readable and writable so its mipmap name can be swapped for the resource
 * URI; name and url stay private without accessors.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

/**
 * A recommended site. icon is a mipmap name in the built-in list, then its resource URI.
 */
public class WebRecBean {

    private String icon;
    private String name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
