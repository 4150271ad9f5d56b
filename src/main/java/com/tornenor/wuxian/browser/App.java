/*
 * Application that keeps itself as a static instance, initialises Fresco and runs init. init fills
 * AppPreferences' device id, user agent, language and country, then loads the ad settings and
 * starts the ad loads through AdManager.
 */
package com.tornenor.wuxian.browser;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tornenor.base.util.Md5Util;
import com.tornenor.wuxian.browser.ad.AdManager;
import com.tornenor.wuxian.browser.ad.AppPreferences;

import java.util.Locale;

/**
 * The application: sets at start what the code reads before any screen opens.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance is non-null for anything called from onCreate after this
        // line.
        instance = this;
        Fresco.initialize(this);
        init(this);
    }

    /**
     * The start-up initialisation (InitService runs it again): what the requests carry, then the ads
     * (channel rotation from the ad setting, and the first loads).
     */
    public static void init(Context context) {
        String id = Md5Util.getPrimaryId();
        // An empty primary id, from no serial or Build.UNKNOWN, falls back to the per-process
        // random id, which changes on every restart.
        AppPreferences.deviceId = TextUtils.isEmpty(id) ? Md5Util.getFallbackId() : id;
        // The runtime's default HTTP user agent; getProperty returns null when it is unset.
        AppPreferences.userAgent = System.getProperty("http.agent");
        AppPreferences.language = Locale.getDefault().getLanguage();
        AppPreferences.country = Locale.getDefault().getCountry();
        AdManager.getInstance(context).loadAdSettings();
        AdManager.getInstance(context).initAds();
    }
}
