/*
 * Holds one announcement from the server and builds the address to open for it. getWebUrl reads
 * url and need_login. When need_login is 1 it appends fixed app and platform query parameters. For
 * a logged-in user it then passes that result through AppPreferences.appendAuthParams. All other
 * fields are stored and returned unchanged.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

import android.content.Context;

import com.tornenor.wuxian.browser.ad.AppPreferences;

public class AnnouncementBean {

    private int id;
    private String title;
    private String cover;
    private String url;
    private String published_at;
    private int type;
    private int need_login;

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public int getNeed_login() {
        return need_login;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    // Only announcements that need login get the app/platform query parameters appended.
    public String getWebUrl(Context context) {

        // url must be non-null, because indexOf is called on it. When need_login is anything other
        // than 1, this value is returned untouched, with no parameters added.
        String webUrl = getUrl();

        String split = "?";
        if (webUrl.indexOf("?") > 0) {
            split = "&";
        }

        if (need_login == 1) {
            // Login state is read from AppPreferences on every call, so the same bean can yield
            // different URLs before and after the user logs in.
            if (AppPreferences.getInstance(context).isLoggedIn()) {
                // The app parameters go in before the auth ones, so the URL keeps a single "?".
                webUrl = AppPreferences.getInstance(context).appendAuthParams(getUrl() + split + "app=br&platform=android");
            } else {
                webUrl = getUrl() + split + "app=br&platform=android";
            }
        }
        return webUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AnnouncementBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                ", published_at='" + published_at + '\'' +
                ", type=" + type +
                ", need_login=" + need_login +
                '}';
    }
}
