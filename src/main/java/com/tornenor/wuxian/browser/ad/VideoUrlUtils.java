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
}
