/*
 * Serializable pair of images, a main image and its thumbnail. Both start as empty
 * ArticleImageBean objects, so the getters return non-null until a setter stores null.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import java.io.Serializable;

public class ArticleImagesBean implements Serializable {

    private ArticleImageBean mainImage = new ArticleImageBean();
    private ArticleImageBean mainImageThumbnail = new ArticleImageBean();

    public ArticleImageBean getMainImage() {
        return mainImage;
    }

    public ArticleImageBean getMainImageThumbnail() {
        return mainImageThumbnail;
    }

    public void setMainImage(ArticleImageBean mainImage) {
        this.mainImage = mainImage;
    }

    public void setMainImageThumbnail(ArticleImageBean mainImageThumbnail) {
        this.mainImageThumbnail = mainImageThumbnail;
    }
}
