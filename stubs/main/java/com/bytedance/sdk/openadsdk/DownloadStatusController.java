/*
 * Stand-in for the CSJ (Pangle) ad SDK's DownloadStatusController, which no registry serves. Not the
 * SDK: no bytes move (size unknown, 0); it switches the ad's download between running and paused, or
 * cancels it, and tells the ad's download listener.
 */
package com.bytedance.sdk.openadsdk;

public class DownloadStatusController {

    private final TTNativeAd ad;
    private boolean active;

    DownloadStatusController(TTNativeAd ad) {
        this.ad = ad;
    }

    /** Starts or resumes the download when it is not running, pauses it when it is. */
    public void changeDownloadStatus() {
        active = !active;
        TTAppDownloadListener listener = ad.downloadListener;
        if (listener == null) {
            return;
        }
        if (active) {
            listener.onDownloadActive(0, 0, ad.getTitle(), ad.getTitle());
        } else {
            listener.onDownloadPaused(0, 0, ad.getTitle(), ad.getTitle());
        }
    }

    public void cancelDownload() {
        active = false;
        if (ad.downloadListener != null) {
            ad.downloadListener.onIdle();
        }
    }
}
