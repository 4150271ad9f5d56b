package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

/**
 * An article image; no code reads its content.
 */
public class ArticleImageBean implements Serializable {
}
