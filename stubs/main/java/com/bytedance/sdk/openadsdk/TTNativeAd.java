/*
 * Stand-in for the CSJ (Pangle) ad SDK's native ad, which no registry serves. Not the SDK: a plain
 * download-type ad (interaction type 4) titled with its code id, in an image mode (TTAdConstant) with as
 * many plain images (no picture) as that mode shows, and no source or logo.
 * It keeps the download listener it is given; its DownloadStatusController reports to that listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private static final int INTERACTION_DOWNLOAD = 4;

    private final String title;
    private final int imageMode;
    private final DownloadStatusController controller = new DownloadStatusController(this);
    TTAppDownloadListener downloadListener;

    TTNativeAd(String title, int imageMode) {
        this.title = title;
        this.imageMode = imageMode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        // Always empty here; the SDK returns the served ad's description text.
        return "";
    }

    public String getSource() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public int getInteractionType() {
        return INTERACTION_DOWNLOAD;
    }

    public int getImageMode() {
        return imageMode;
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        while (images.size() < (imageMode == TTAdConstant.IMAGE_MODE_GROUP_IMG ? 3 : 1)) {
            // Each image has a null URL, so isValid() is false for all; the SDK's images carry the
            // served picture's URL.
            images.add(new TTImage(null));
        }
        return images;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public DownloadStatusController getDownloadStatusController() {
        return controller;
    }

    /** The stand-in installs nothing, so it needs no Activity to start an install from. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    /** Clicks on the views are reported to the listener, and the ad counts as shown once the container is attached. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
        }
        for (View v : creativeViews) {
            v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
        }
        container.post(() -> listener.onAdShow(this));
    }
}
