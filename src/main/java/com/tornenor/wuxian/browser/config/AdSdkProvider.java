/*
 * Singleton factory that builds a new CSJ TTAdNative feed loader for the given context on every
 * call; nothing is cached.
 */
package com.tornenor.wuxian.browser.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Gives the CSJ ad SDK's feed loaders.
 */
public class AdSdkProvider {

    private static final AdSdkProvider INSTANCE = new AdSdkProvider();

    public static AdSdkProvider getInstance() {
        return INSTANCE;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
