/*
 * Serializable, so it can be written with Java serialization, for example into an Android Bundle
 * or Intent extra.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

/**
 * An article image: the address of its picture.
 */
public class ArticleImageBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
