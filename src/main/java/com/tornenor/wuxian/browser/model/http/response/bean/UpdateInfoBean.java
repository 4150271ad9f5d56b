/*
 * Record describing an update: version code and name, title and content text, a forceUpdate int,
 * an update time, a download URL and a checksum. It has no setters, so values enter only by
 * writing the fields directly, as reflection-based JSON readers do.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

public class UpdateInfoBean {
    private int versionCode;
    private String versionName;
    private String title;
    private String content;
    /**
     * An int rather than a boolean, and this class fixes no meaning for its values.
     */
    private int forceUpdate;
    private String updateTime;
    private String downloadUrl;
    private String checksum;

    public String getChecksum() {
        return checksum;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }


}
