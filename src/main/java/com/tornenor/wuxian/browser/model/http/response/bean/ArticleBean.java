/*
 * Serializable model of one article, read from JSON with Gson. Its @SerializedName keys
 * (ArticleId, Header, Excerpt, and so on) differ from the Java field names. String fields start as
 * empty strings and both image holders as fresh objects, so a key missing from the JSON leaves a
 * non-null default instead of null. The one exception is topics. Being Serializable, a whole
 * article can be written and read back with Java serialization.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArticleBean implements Serializable {

    private boolean readed = false;

    @SerializedName("ArticleId")
    private String articleID = "";
    @SerializedName("CategoryClass")
    private String categoryClass = "";
    @SerializedName("Header")
    private String header = "";
    /**
     * The JSON key Excerpt lands in desc, so getDesc returns the excerpt text.
     */
    @SerializedName("Excerpt")
    private String desc = "";
    /**
     * Images holds a main image and its thumbnail, while Image below is a separate single image.
     * The two are filled independently, and neither is derived from the other.
     */
    @SerializedName("Images")
    private ArticleImagesBean images = new ArticleImagesBean();
    @SerializedName("Image")
    private ArticleImageBean image = new ArticleImageBean();
    @SerializedName("Publication")
    private String publication = "";
    @SerializedName("PublicationId")
    private String publicationID = "";
    @SerializedName("Published")
    private String published = "";
    /**
     * topics is the only field left null by default, so callers must null-check getTopics when the
     * JSON has no Topics key.
     */
    @SerializedName("Topics")
    private List<String> topics = null;
    @SerializedName("URL")
    private String url = "";
    /**
     * DetailUrl is kept apart from URL, and nothing in this class derives one from the other.
     */
    @SerializedName("DetailUrl")
    private String detailUrl = "";


    public String getArticleID() {
        return articleID;
    }

    public String getCategoryClass() {
        return categoryClass;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getHeader() {
        return header;
    }

    public ArticleImageBean getImage() {
        return image;
    }

    public ArticleImagesBean getImages() {
        return images;
    }

    public String getPublication() {
        return publication;
    }

    public String getPublicationID() {
        return publicationID;
    }

    public String getPublished() {
        return published;
    }

    public List<String> getTopics() {
        return topics;
    }

    public String getUrl() {
        return url;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public void setCategoryClass(String categoryClass) {
        this.categoryClass = categoryClass;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImage(ArticleImageBean image) {
        this.image = image;
    }

    public void setImages(ArticleImagesBean images) {
        this.images = images;
    }

    public void setPublication(String publication) {
        this.publication = publication;
    }

    public void setPublicationID(String publicationID) {
        this.publicationID = publicationID;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
