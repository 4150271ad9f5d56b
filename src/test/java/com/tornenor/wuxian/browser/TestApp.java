/*
 * Puts SoLoader in test mode before App's own onCreate runs, because Robolectric has no native
 * library folder.
 */
package com.tornenor.wuxian.browser;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: Fresco's native loader has no library folder there.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
