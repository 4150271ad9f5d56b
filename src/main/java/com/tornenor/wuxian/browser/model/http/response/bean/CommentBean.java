/*
 * Model of one comment: its uuid, text, digg count and creation time, plus references to the
 * UserBean who wrote it and the ArticleBean it belongs to. It has plain getters and setters only.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

public class CommentBean {

    private String uuid;
    private String content;
    private int digg;
    /**
     * A long with no unit fixed in this class. It defaults to 0 when unset.
     */
    private long created_at;
    private UserBean user;
    /**
     * The setters store the given user and article objects by reference. Changing one afterwards
     * also changes what this comment returns.
     */
    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDigg() {
        return digg;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUuid() {
        return uuid;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // created_at is numeric, yet this output wraps it in quotes like a string.
        return "CommentBean{" +
                "uuid='" + uuid + '\'' +
                ", content='" + content + '\'' +
                ", digg=" + digg +
                ", created_at='" + created_at + '\'' +
                ", user=" + user +
                ", article=" + article +
                '}';
    }
}
