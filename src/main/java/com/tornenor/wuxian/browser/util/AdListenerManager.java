/*
 * A lazily created singleton that hands the ad holders the download-listener map kept by
 * AppPreferences. It stores only the application context, so the static instance holds no
 * activity.
 */
package com.tornenor.wuxian.browser.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.ad.AppPreferences;

import java.util.Map;

/**
 * Where the ad holders register their download listeners: the one map, AppPreferences', keyed by the
 * holder, so a listener is current while its holder still maps to it.
 */
public class AdListenerManager {

    private static AdListenerManager instance;
    private final Context context;

    private AdListenerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is the one kept; contexts passed later are ignored.
     */
    public static AdListenerManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdListenerManager(context);
        }
        return instance;
    }

    public Map<BaseViewHolder, TTAppDownloadListener> getDownloadListenerMap() {
        // The map is asked of AppPreferences on every call; nothing is cached here.
        return AppPreferences.getInstance(context).getDownloadListeners();
    }
}
