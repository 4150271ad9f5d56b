/*
 * Static holder of the latest article request time, which is appended as t, in seconds, to video
 * URLs.
 */
package com.tornenor.wuxian.browser.ad;

/**
 * Video play addresses.
 */
public class VideoUrlUtils {

    static long requestTime;

    /**
     * Keeps the time of the latest article request.
     */
    public static void saveRequestTime(long time) {
        requestTime = time;
    }

    /**
     * The address a video source plays at: its URL stamped with the time of the latest article
     * request (t, in seconds).
     */
    public static String getPlayUrl(String sourceUrl) {
        // A '?' after the first character means a query exists, so t follows an '&'. With
        // requestTime 1500000, "v?id=2" gives "v?id=2&t=1500".
        return sourceUrl + (sourceUrl.indexOf('?') > 0 ? "&" : "?") + "t=" + requestTime / 1000;
    }
}
